/*
 * Handles a tap on the collect icon of ChooseTemplateDialog. It flips the task's collect flag and
 * saves the new value on an IO thread. At the same time it updates the in-memory task and the
 * icon, and plays a short animation when the task becomes collected. It then notifies the dialog's
 * listener and logs an analytics event. A dialog with no task makes the tap do nothing.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemClickCollectView;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class CollectClickListener implements View.OnClickListener {
    public final ChooseTemplateDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChooseTemplateDialog chooseTemplateDialog = this.owner;
        Intrinsics.checkNotNullParameter(chooseTemplateDialog, "this$0");
        PaintingTaskBrief paintingTaskBrief = chooseTemplateDialog.mTask;
        if (paintingTaskBrief != null) {
            int[] iArr = {0, 0};
            ImageView imageView = chooseTemplateDialog.ivCollect;
            boolean z = true;
            if (imageView != null) {
                // The icon's window position is read before anything changes, because it anchors
                // the animation below.
                imageView.getLocationInWindow(iArr);
                // Toggles between 0 (not collected) and 1 (collected)
                int isCollect = (paintingTaskBrief.isCollect() + 1) % 2;
                // The save runs on an IO thread and reports back on the main thread. The task and
                // the icon below are updated without waiting for it.
                Completable.fromAction(new UpdateCollectAction(paintingTaskBrief, isCollect)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CollectUpdateObserver(view));
                paintingTaskBrief.setCollect(isCollect);
                if (paintingTaskBrief.isCollect() == 0) {
                    AppCompatImageView appCompatImageView = chooseTemplateDialog.ivCollect;
                    if (appCompatImageView != null) {
                        appCompatImageView.setImageResource(R.drawable.ic_collect_inactivated);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
                        throw null;
                    }
                } else {
                    AppCompatImageView appCompatImageView2 = chooseTemplateDialog.ivCollect;
                    if (appCompatImageView2 != null) {
                        appCompatImageView2.setImageResource(R.drawable.ic_collect_activated);
                        float f = (float) iArr[0];
                        float f2 = (float) iArr[1];
                        final int n = (int) PreferenceUtils.dpToPx(52.0f);
                        ItemClickCollectView itemClickCollectView = chooseTemplateDialog.collectView;
                        if (itemClickCollectView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                            throw null;
                        }
                        // Centers the animation over the collect icon
                        itemClickCollectView.setLayoutParams(new ConstraintLayout.LayoutParams(n, n));
                        // Subtracting half the size and adding 15 dp puts the animation's center
                        // 15 dp right of and below the icon's top-left corner. At density 1, with
                        // the icon at x 100, setX gets 100 - 26 + 15 = 89, so the center lands at
                        // 115.
                        itemClickCollectView.setX((f - ((float) (n / 2))) + ((int) PreferenceUtils.dpToPx(15.0f)));
                        itemClickCollectView.setY((f2 - ((float) (n / 2))) + ((int) PreferenceUtils.dpToPx(15.0f)));
                        itemClickCollectView.setVisibility(0);
                        itemClickCollectView.removeAllAnimatorListeners();
                        itemClickCollectView.playAnimation();
                        // new Handler() uses the current thread's looper, which for a click is the
                        // main thread, so the end runnable runs there 500 ms later.
                        new Handler().postDelayed(new CollectAnimationEndRunnable(chooseTemplateDialog), 500L);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
                        throw null;
                    }
                }
                TemplateChooserDialog.TemplateChooserListener templateChooserListener = chooseTemplateDialog.listener;
                if (templateChooserListener != null) {
                    // The listener receives true only when the new value is exactly 1.
                    if (isCollect != 1) {
                        z = false;
                    }
                    templateChooserListener.onCollectChanged(paintingTaskBrief, z);
                }
                // Logs collect or cancel based on the value just set.
                StringUtils2.logEventWithParam("type", paintingTaskBrief.isCollect() == 0 ? "cancel" : "collect", EventTracker.COMPANION, "Collect_Button_onClick");
            } else {
                // A null ivCollect throws UninitializedPropertyAccessException, the Kotlin error
                // for an unset lateinit property.
                Intrinsics.throwUninitializedPropertyAccessException("ivCollect");
                throw null;
            }
        }
    }

    public CollectClickListener(ChooseTemplateDialog chooseTemplateDialog) {
        this.owner = chooseTemplateDialog;
    }
}
