/*
 * Keeps a card's shadow background in step with the card and derives the card's content insets
 * from it. updateCardPadding writes the new elevation and the card's two flags into the
 * background, rebuilding its bounds and redrawing only when one of them differs. It then passes
 * either four zeros or insets computed from the background's padding and radius to handle.b.
 * getShadowBackground is the single cast that both steps rely on.
 */
package com.ixvonix.lib;

import androidx.cardview.widget.CardView$a;
import androidx.cardview.widget.CardViewImpl;

public class CardViewDelegate implements CardViewImpl {

    public final CardViewBackground getShadowBackground(CardViewHandle cardViewHandle) {
        return (CardViewBackground) ((CardView$a) cardViewHandle).a;
    }

    public void updateCardPadding(CardViewHandle cardViewHandle, float elevation) {
        CardViewBackground shadowBackground = getShadowBackground(cardViewHandle);
        CardView$a handle = (CardView$a) cardViewHandle;
        boolean useCompatPadding = handle.this$0.getUseCompatPadding();
        boolean cornerOverlap = handle.a();
        // Skipping the bounds update when nothing changed avoids a rebuild and redraw on every
        // call.
        if ((elevation != shadowBackground.padding) || (shadowBackground.useCompatPadding != useCompatPadding) || (shadowBackground.preventCornerOverlap != cornerOverlap)) {
            shadowBackground.padding = elevation;
            shadowBackground.useCompatPadding = useCompatPadding;
            shadowBackground.preventCornerOverlap = cornerOverlap;
            shadowBackground.updateBounds(null);
            shadowBackground.invalidateSelf();
        }
        if (!handle.this$0.getUseCompatPadding()) {
            handle.b(0, 0, 0, 0);
            return;
        }
        float padding = getShadowBackground(cardViewHandle).padding;
        float radius = getShadowBackground(cardViewHandle).radius;
        // Results are rounded up with ceil, so 4.2 becomes 5; left and right share the horizontal
        // value and top and bottom share the vertical one.
        int horizontal = (int) Math.ceil(RoundRectMath.horizontalPadding(padding, radius, handle.a()));
        int vertical = (int) Math.ceil(RoundRectMath.verticalPadding(padding, radius, handle.a()));
        handle.b(horizontal, vertical, horizontal, vertical);
    }
}
