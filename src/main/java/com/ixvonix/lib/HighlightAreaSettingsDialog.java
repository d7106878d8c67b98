/*
 * Settings dialog for picking a highlight-area style from three items: gray, grid blue and grid
 * pink. After the layout is inflated, the close button and the three items are looked up, and the
 * items are added to a shared SelectionList. One item is then marked selected, based on the stored
 * "prefHighlightAreaPattern" value and the "show_gray" argument. A single click listener is
 * attached to all three items, and the gray item is hidden when "show_gray" is 1. All of this
 * setup after the view lookups runs only while the fragment has an activity.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.view.SettingsHighlightAreaItem;

import java.util.Objects;

import kotlin.collections.ArraysKt;

public final class HighlightAreaSettingsDialog extends BaseSettingsDialog {
    public static final int DEFAULT_FLAG;

    public AppCompatImageView closeButton;
    public SettingsHighlightAreaItem grayHighlightArea;
    public SettingsHighlightAreaItem gridBlueHighlightArea;
    public SettingsHighlightAreaItem gridPinkHighlightArea;
    /**
     * Receives the three items in gray, grid blue, grid pink order during onViewCreated and tracks
     * which of them is selected.
     */
    public final SelectionList selection = new SelectionList();

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        Window window;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // Styles the dialog window before inflation; this is skipped when there is no dialog
            // or it has no window yet.
            StringUtils2.styleWindow(0, window, 1);
        }
        return inflater.inflate(R.layout.dialog_settings_highlight_areas, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View theView = view.findViewById(R.id.iv_close);
        // Each lookup throws at once if the layout lacks the id, so the casts below never see
        // null.
        Intrinsics.checkNotNullExpressionValue(theView, "view.findViewById(R.id.iv_close)");
        closeButton = (AppCompatImageView) theView;
        closeButton.setOnClickListener(new CloseClickListener3(this));

        theView = view.findViewById(R.id.highlight_area_gray);
        Intrinsics.checkNotNullExpressionValue(theView, "view.findViewById(R.id.highlight_area_gray)");
        grayHighlightArea = (SettingsHighlightAreaItem) theView;

        theView = view.findViewById(R.id.highlight_area_grid_blue);
        Intrinsics.checkNotNullExpressionValue(theView, "view.findViewById(R.id.highlight_area_grid_blue)");
        gridBlueHighlightArea = (SettingsHighlightAreaItem) theView;

        theView = view.findViewById(R.id.highlight_area_grid_pink);
        Intrinsics.checkNotNullExpressionValue(theView, "view.findViewById(R.id.highlight_area_grid_pink)");
        gridPinkHighlightArea = (SettingsHighlightAreaItem) theView;

        Activity activity = getActivity();
        Context ctx = activity == null ? null : activity.getApplicationContext();
        // Without an activity, nothing below runs: no item is registered, none is selected, no
        // listener is set and the gray item's visibility is left as inflated.
        if (ctx != null) {
            SelectionList selection = this.selection;
            SettingsHighlightAreaItem[] items = new SettingsHighlightAreaItem[3];
            SettingsHighlightAreaItem grayArea = grayHighlightArea;
            if (grayArea == null) {
                // The error names passed in these checks ("highlightAreaItemGray" and so on)
                // differ from the Java field names.
                Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGray");
                throw null;
            }
            items[0] = grayArea;
            SettingsHighlightAreaItem gridBlueArea = gridBlueHighlightArea;
            if (gridBlueArea == null) {
                Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridBlue");
                throw null;
            }
            items[1] = gridBlueArea;
            SettingsHighlightAreaItem gridPinkArea = gridPinkHighlightArea;
            if (gridPinkArea == null) {
                Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridPink");
                throw null;
            }
            items[2] = gridPinkArea;
            Objects.requireNonNull(selection);
            Intrinsics.checkNotNullParameter(items, "items");
            // Registration must come before the select calls below, which pick one of these items.
            selection.items.addAll(ArraysKt.asList(items));

            Bundle arguments = getArguments();
            // A missing arguments bundle, or any "show_gray" value other than 1, leaves hideGray
            // false. When it is true, the gray item is hidden and a stored pattern 1 selects grid
            // blue instead.
            boolean hideGray = (arguments == null ? 0 : arguments.getInt("show_gray")) == 1;

            MiscPrefs prefs = MiscPrefs.instance;
            // With nothing stored, the default is 3, which leads to grid blue being selected.
            int highlightPattern = prefs.getIntWithDefault(ctx, "prefHighlightAreaPattern", 3);
            // Stored patterns map to items as follows: 1 gives gray (or blue when hideGray is
            // set), 3 gives grid blue and 4 gives grid pink. Any other value, for example 7,
            // selects grid blue and also rewrites the preference.
            if (highlightPattern != 1) {
                if (highlightPattern != 3) {
                    if (highlightPattern != 4) {
                        SettingsHighlightAreaItem blueArea = gridBlueHighlightArea;
                        if (blueArea == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridBlue");
                            throw null;
                        }
                        this.selection.select(blueArea);
                        SettingsHighlightAreaItem blueArea2 = gridBlueHighlightArea;
                        if (blueArea2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridBlue");
                            throw null;
                        }
                        // Only this fallback branch writes the preference. It stores the grid blue
                        // item's own pattern, so a stale value such as 7 is replaced and is not
                        // seen again.
                        prefs.putInt2(ctx, "prefHighlightAreaPattern", blueArea2.getHighlightPattern());
                    } else {
                        SettingsHighlightAreaItem pinkArea = gridPinkHighlightArea;
                        if (pinkArea == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridPink");
                            throw null;
                        }
                        this.selection.select(pinkArea);
                    }
                } else {
                    SettingsHighlightAreaItem blueArea = gridBlueHighlightArea;
                    if (blueArea == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridBlue");
                        throw null;
                    }
                    this.selection.select(blueArea);
                }
            } else if (hideGray) {
                SettingsHighlightAreaItem blueArea = gridBlueHighlightArea;
                if (blueArea == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridBlue");
                    throw null;
                }
                this.selection.select(blueArea);
            } else {
                SettingsHighlightAreaItem gray = grayHighlightArea;
                if (gray == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGray");
                    throw null;
                }
                this.selection.select(gray);
            }

            // One listener instance, built with the application context, serves all three items.
            HighlightPatternClickListener highlightPatternListener = new HighlightPatternClickListener(this, ctx);
            ViewGroup grayGroup = grayHighlightArea;
            if (grayGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGray");
                throw null;
            }
            grayGroup.setOnClickListener(highlightPatternListener);
            ViewGroup blueGroup = gridBlueHighlightArea;
            if (blueGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridBlue");
                throw null;
            }
            blueGroup.setOnClickListener(highlightPatternListener);
            ViewGroup pinkGroup = gridPinkHighlightArea;
            if (pinkGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGridPink");
                throw null;
            }
            pinkGroup.setOnClickListener(highlightPatternListener);

            // Visibility is set in both cases, so the gray item's state always follows the current
            // argument rather than the inflated default.
            if (hideGray) {
                ViewGroup grayView = grayHighlightArea;
                if (grayView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGray");
                    throw null;
                }
                // gone
                grayView.setVisibility(8);
            } else {
                ViewGroup grayView = grayHighlightArea;
                if (grayView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("highlightAreaItemGray");
                    throw null;
                }
                // visible
                grayView.setVisibility(0);
            }
        }
    }
}
