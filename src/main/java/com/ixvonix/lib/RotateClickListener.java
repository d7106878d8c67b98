/*
 * Click handler that turns the view's rotateDirection a quarter turn clockwise and reloads the
 * bitmap, but only while its rotate flag is true.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.jigsaw.JigsawRotateDirection;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class RotateClickListener implements View.OnClickListener {
    public final /* synthetic */ BillingRotator rotatorView;

    @Override
    public final void onClick(View view) {
        BillingRotator billingRotator = this.rotatorView;
        Intrinsics.checkNotNullParameter(billingRotator, "$view");

        // The click time is taken before the lookup and passed to the reload callback.
        long currentTimeMillis = System.currentTimeMillis();
        if (billingRotator.rotate.toBoolean()) {
            // Example: 270 + 90 = 360, and % 360 wraps it to 0.
            int degree = (billingRotator.rotateDirection.cwDegree + 90) % 360;
            Iterator<JigsawRotateDirection> iterator = JigsawRotateDirection.all.iterator();
            JigsawRotateDirection direction;
            while (true) {
                if (!iterator.hasNext()) {
                    direction = null;
                    break;
                }

                direction = iterator.next();
                if (direction.cwDegree == degree) {
                    break;
                }
            }
            // If no listed direction has the computed degree, zero is used.
            billingRotator.rotateDirection = direction == null ? JigsawRotateDirection.zero : direction;
            billingRotator.loadBitmap(new RotateFinishedCallback(billingRotator, currentTimeMillis), true);
        }
    }

    public RotateClickListener(BillingRotator rotatorView) {
        this.rotatorView = rotatorView;
    }
}
