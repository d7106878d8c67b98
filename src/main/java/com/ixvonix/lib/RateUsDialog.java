/*
 * Builds and shows a five-star rating dialog from one shared instance. The constructor reads from
 * private preferences whether the dialog was already shown, and maybeShowRateUsDialog honours that
 * flag unless forced. showDialog inflates the layout and fills the star row with tagged star
 * views. It also wires the touch, submit, close, show and cancel listeners, then replaces any
 * earlier dialog before showing. The static helpers find the star under a horizontal position and
 * select every star up to a chosen one. The star container, hand image and animator are held
 * through weak references, so this instance does not keep those objects reachable.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.PaintingApplication;

import java.lang.ref.WeakReference;

/**
 * The eager instance reads preferences during class initialization, so a context must be reachable
 * from one of the fallback sources by then.
 */
public class RateUsDialog {
    public static final RateUsDialog instance = new RateUsDialog();
    /**
     * Read once at construction; while true, the dialog appears only when forced.
     */
    public boolean rateUsDialogShown = false;
    public Dialog dialog = null;
    public WeakReference<ViewGroup> starsContainerRef = null;
    public int lastStarIndex = 0;
    /** Why the dialog is offered (extra_show_reason_...), logged with the rating. */
    public String showReason = "";
    public int selectedStarIndex = -1;
    public WeakReference<AnimatorSet> animatorSetRef = null;
    public WeakReference<ImageView> handImageRef = null;

    public RateUsDialog() {
        // Context lookup falls back in order: the held weak reference, then the provider, then the
        // application's static context, which must be non-null or checkNotNull throws.
        Context context = null;
        Intrinsics.checkNotNullParameter("prefRateUsDialogShowed", "key");
        WeakReference<Context> contextRef = ContextHolder.contextRef;
        if (contextRef != null) {
            context = contextRef.get();
        }
        if (context == null) {
            context = AppContextProvider.getContext();
        }
        if (context == null) {
            PaintingApplication.Companion companion = PaintingApplication.Companion;
            context = PaintingApplication.appContext;
            Intrinsics.checkNotNull(context);
        }
        // Preferences come from the misc_prefs file in private mode (0), passed through
        // PreferenceUtils; a null result from the wrapper throws on the next line.
        SharedPreferences preferences = PreferenceUtils.wrapPreferences(
                context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
        Intrinsics.checkNotNullExpressionValue(preferences,
                "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
        this.rateUsDialogShown = preferences.getBoolean("prefRateUsDialogShowed", false);
    }

    /**
     * Returns true whenever showDialog is called, even if that call returns early for a finishing
     * activity. It returns false for a null activity, or when not forced and the shown flag is
     * true.
     */
    public final boolean maybeShowRateUsDialog(Activity activity, boolean force) {
        if (activity == null) {
            return false;
        }
        if (force) {
            showDialog(activity);
            return true;
        } else if (!rateUsDialogShown) {
            showDialog(activity);
            return true;
        }
        return false;
    }

    /**
     * Returns the first child whose hit rectangle spans the given x. Using the rectangle's own top
     * as y means only the horizontal position is tested. A touch in a margin between stars or past
     * the ends returns null.
     */
    public static View findStarAt(RateUsDialog rateUsDialog, int coordinate, ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        View viewAt;
        for (int i = 0; i < childCount; ++i) {
            viewAt = viewGroup.getChildAt(i);
            final Rect rect = new Rect();
            viewAt.getHitRect(rect);
            if (rect.contains(coordinate, rect.top)) {
                return viewAt;
            }
        }
        return null;
    }

    /**
     * Selects each star whose tag index is at most the chosen one, e.g. choosing 3 selects 1 to 3
     * and clears 4 and 5. Children without a SectionTag are cleared. setSelected runs only when
     * the state actually changes.
     */
    public static void updateSelectedStars(RateUsDialog rateUsDialog, SectionTag sectionTag, ViewGroup viewGroup) {
        if (sectionTag == null) {
            return;
        }
        for (int childCount = viewGroup.getChildCount(), i = 0; i < childCount; ++i) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt != null) {
                Object tag = childAt.getTag();
                boolean tagComp = false;
                boolean selected;
                if (tag instanceof SectionTag && ((SectionTag) tag).index <= sectionTag.index) {
                    tagComp = true;
                }
                selected = tagComp;
                if (childAt.isSelected() != selected) {
                    childAt.setSelected(selected);
                }
            }
        }
    }

    /**
     * If the container has been collected, nothing is deselected.
     */
    public final void clearSelection() {
        WeakReference<ViewGroup> weakReference = this.starsContainerRef;
        ViewGroup viewGroup = null;
        if (weakReference != null) {
            viewGroup = weakReference.get();
        }
        if (viewGroup == null) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt != null && childAt.isSelected()) {
                childAt.setSelected(false);
            }
        }
    }

    /**
     * The reference is cleared first, and listeners are removed before cancel and end, so none of
     * them receives the cancel or end callbacks.
     */
    public final void cancelAnimator() {
        WeakReference<AnimatorSet> weakReference = this.animatorSetRef;
        AnimatorSet animatorSetRef = null;
        if (weakReference != null) {
            animatorSetRef = weakReference.get();
        }
        this.animatorSetRef = null;
        if (animatorSetRef != null) {
            animatorSetRef.removeAllListeners();
            animatorSetRef.cancel();
            animatorSetRef.end();
        }
    }

    public final void showDialog(Context activity) {
        // The cast requires an Activity; a finishing activity gets no dialog and no new views.
        if (((Activity) activity).isFinishing()) {
            return;
        }
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_rate_us, null);
        View closeHitArea = inflate.findViewById(R.id.rate_us_close_btn_hit_area);
        View closeButtonImage = inflate.findViewById(R.id.rate_us_close_btn_img);
        ImageView handImage = (ImageView) inflate.findViewById(R.id.rate_us_hand);
        View findViewById = inflate.findViewById(R.id.submit);
        ViewGroup viewGroup = (ViewGroup) inflate.findViewById(R.id.rate_us_stars_container);
        // Stored even when null, replacing the reference to any earlier container.
        this.starsContainerRef = new WeakReference<>(viewGroup);
        if (viewGroup != null) {
            AppCompatImageView imageView = (AppCompatImageView) inflate.findViewById(R.id.rate_us_main_img);
            TextView titleView = (TextView) inflate.findViewById(R.id.rate_us_title);
            TextView descriptionView = (TextView) inflate.findViewById(R.id.rate_us_description);
            View submitView = inflate.findViewById(R.id.submit);
            // Touches anywhere on the star row go to one listener, which is given the title,
            // description and submit views.
            viewGroup.setOnTouchListener(new SelectionTouchListener(this, titleView, descriptionView, submitView));
            // Clearing first means the row holds only the stars added below, whatever the layout
            // already contained.
            viewGroup.removeAllViews();
            LayoutInflater from = LayoutInflater.from(activity);
            Resources resources = activity.getResources();
            // -2 is WRAP_CONTENT for width and height, and this one params object is shared by
            // every star.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            int starMargin = resources.getDimensionPixelSize(R.dimen.rate_us_star_margin);
            layoutParams.leftMargin = starMargin;
            layoutParams.rightMargin = starMargin;
            String[] titles = resources.getStringArray(R.array.rate_us_title_ary);
            String[] descriptions = resources.getStringArray(R.array.rate_us_description_ary);
            // i counts only stars that inflated, so texts go to added stars in order, while tag
            // indexes follow starIndex from 1 to 5. An index past the end of either array leaves
            // that text null.
            for (int i = 0, starIndex = 0; starIndex < 5; starIndex++) {
                View starView = from.inflate(R.layout.view_rate_us_star, null);
                if (starView != null) {
                    String title = (i < 0 || i >= titles.length) ? null : titles[i];
                    String description = (i < 0 || i >= descriptions.length) ? null : descriptions[i];
                    i++;
                    SectionTag sectionTag = new SectionTag();
                    sectionTag.index = starIndex + 1;
                    sectionTag.title = title;
                    sectionTag.description = description;
                    starView.setTag(sectionTag);
                    viewGroup.addView(starView, layoutParams);
                }
            }
        }
        if (findViewById != null) {
            // Submit starts disabled.
            findViewById.setEnabled(false);
            findViewById.setOnClickListener(new RatingDialogClickListener(this));
        }
        if (closeButtonImage != null) {
            closeButtonImage.setOnTouchListener(new NoOpTouchListener(this));
        }
        if (closeHitArea != null) {
            closeHitArea.setOnClickListener(new RateUsCloseClickListener(this));
        }
        this.handImageRef = new WeakReference<>(handImage);
        if (inflate != null) {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(inflate);
            // Outside taps do not close the dialog, but back still cancels it and triggers the
            // cancel listener.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.setOnShowListener(new DialogShowListener(this, activity));
            dialog.setOnCancelListener(new DialogCancelListener(this));
            // An earlier dialog is dismissed before the new one is stored, so at most one dialog
            // is tracked.
            Dialog previousDialog = this.dialog;
            if (previousDialog != null) {
                previousDialog.dismiss();
                this.dialog = null;
            }
            this.dialog = dialog;
        }
        Dialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.show();
        }
    }
}
