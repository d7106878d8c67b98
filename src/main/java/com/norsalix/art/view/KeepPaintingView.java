/*
 * Shows a slide-in card with a preview image of a painting task, then slides it out again. The
 * view starts invisible after inflating its layout. setPaintingTaskThenShow stores the task and
 * loads its preview with Glide, taking a local file when it exists and the task's preview
 * otherwise. showAndRecord shows the card only while the view is attached and a task has been
 * stored. It also records the task id in a persisted shown set. After the one-second slide-in, a
 * delayed runnable starts the hide animation five seconds later.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.KeepPaintingPrefs;
import com.ixvonix.lib.KeepPaintingRunnable;
import com.ixvonix.lib.MiscPrefs;
import com.ixvonix.lib.NoOp;
import com.ixvonix.lib.PreviewLoadListener;
import com.ixvonix.lib.StringUtils2;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.HashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class KeepPaintingView extends ConstraintLayout {
    public AppCompatImageView previewView;

    public PaintingTaskBrief paintingTask;

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces i with 0. The one-argument
     * constructor passes 6, so both are replaced.
     */
    public KeepPaintingView(Context context, AttributeSet attributeSet, int i, int mask, NoOp marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public KeepPaintingView(Context context) {
        this(context, null, 0, 6, null);
    }

    public KeepPaintingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Must run before showAndRecord, which needs the stored task. The view is set invisible only
     * when the context or preview view is missing. A load still pending from an earlier call is
     * not cancelled here.
     */
    public final void setPaintingTaskThenShow(PaintingTaskBrief paintingTask) {
        Intrinsics.checkNotNullParameter(paintingTask, "paintingTask");
        this.paintingTask = paintingTask;
        if (getContext() != null) {
            PaintingTaskBrief paintingTaskBrief = this.paintingTask;
            if (!(paintingTaskBrief == null || this.previewView == null)) {
                PreviewLoadListener listener = new PreviewLoadListener(this);
                PaintingTask.Companion companion = PaintingTask.Companion;
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                String previewPath = companion.getPreviewPath(context, paintingTaskBrief.getId());
                // A missing or empty local path falls back to the task's preview, loaded with
                // Glide's default caching.
                if (TextUtils.isEmpty(previewPath) || !StringUtils2.fileExists(previewPath)) {
                    AppCompatImageView appCompatImageView = this.previewView;
                    String preview = paintingTaskBrief.getPreview(false);
                    if (getContext() != null && appCompatImageView != null) {
                        Glide.with(getContext()).load(preview).listener(listener).into(appCompatImageView);
                        return;
                    }
                    return;
                }
                AppCompatImageView appCompatImageView2 = this.previewView;
                if (getContext() != null && appCompatImageView2 != null) {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(previewPath).skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.NONE)).listener(listener).into(appCompatImageView2);
                    return;
                }
                return;
            }
        }
        setVisibility(4);
    }

    public KeepPaintingView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.layout_keep_painting, this, true);
        this.previewView = (AppCompatImageView) findViewById(R.id.iv_preview);
        setVisibility(4);
    }

    /** Slides the card out (KeepPaintingRunnable, 5 s after it slid in). */
    public static void startHideAnimation(KeepPaintingView view) {
        view.startAnimation(view.getHideAnimation());
    }

    private final Animation getHideAnimation() {
        // Slides from the current position to one full measured width to the right over 1000 ms,
        // keeping the y translation.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) getMeasuredWidth(), getTranslationY(), getTranslationY());
        translateAnimation.setDuration(1000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                // A TranslateAnimation does not move the view itself, so it is made invisible once
                // the slide ends.
                setVisibility(4);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }

            @Override
            public void onAnimationStart(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }
        });
        return translateAnimation;
    }

    private final Animation getShowAnimation() {
        // Mirror of the hide slide: it starts one measured width to the right and ends at the
        // view's own position.
        TranslateAnimation translateAnimation = new TranslateAnimation((float) getMeasuredWidth(), 0.0f, getTranslationY(), getTranslationY());
        translateAnimation.setDuration(1000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                // The Handler is bound to the calling thread's looper; nothing here cancels the
                // post if the view detaches first.
                new Handler().postDelayed(new KeepPaintingRunnable(KeepPaintingView.this), 5000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }

            @Override
            public void onAnimationStart(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }
        });
        return translateAnimation;
    }

    public static final void hide(KeepPaintingView keepPaintingView) {
        keepPaintingView.startAnimation(keepPaintingView.getHideAnimation());
    }

    public static final void showAndRecord(KeepPaintingView keepPaintingView) {
        // Does nothing when the view is detached or setPaintingTaskThenShow has not stored a task.
        if (keepPaintingView.isAttachedToWindow()) {
            PaintingTaskBrief paintingTaskBrief = keepPaintingView.paintingTask;
            if (paintingTaskBrief != null) {
                keepPaintingView.setVisibility(0);
                keepPaintingView.startAnimation(keepPaintingView.getShowAnimation());
                String id = paintingTaskBrief.getId();
                Intrinsics.checkNotNullParameter(id, "taskId");
                // Sets the shared KeepPaintingPrefs.enabled flag to false as the card is shown.
                KeepPaintingPrefs.enabled = false;
                Set<String> shownSet = KeepPaintingPrefs.getShownSet();
                ((HashSet) shownSet).add(id);
                // Writes the updated set back under the shown-set preference key.
                MiscPrefs.instance.putStringSet("prefKeepPaintingShownSet", shownSet);
            }
        }
    }
}
