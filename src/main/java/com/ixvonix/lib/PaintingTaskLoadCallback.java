/*
 * Consumes Resource updates for a painting task on the finished-task screen. Every update toggles
 * the loading indicator. The first successful update carrying a task stores it on the activity and
 * enables the download and share controls. In jigsaw mode it then sets the watermark and tag label
 * and starts the preview animation; otherwise it builds a painter off the main thread. After that
 * it sets the tag label drawable from the jigsaw template and starts the recommendation load if it
 * has not run yet. Later successful updates only toggle the loading indicator.
 */
package com.ixvonix.lib;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.JigsawTask;
import com.norsalix.art.model.PaintingTask;

import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.single.SingleCreate;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class PaintingTaskLoadCallback implements ValueCallback4 {
    public final TaskFinishedWithRecommendListActivity activity;
    public final String itemId;
    public final TaskFinishedWithRecommendListActivity parentActivity;
    public final String taskId;

    public PaintingTaskLoadCallback(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity, TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity2, String str, String str2) {
        this.parentActivity = taskFinishedWithRecommendListActivity;
        this.activity = taskFinishedWithRecommendListActivity2;
        this.taskId = str;
        this.itemId = str2;
    }

    @Override
    public final void accept(Object obj) {
        PaintingTask paintingTask;
        int i;
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.parentActivity;
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity2 = this.activity;
        String str = this.taskId;
        String str2 = this.itemId;
        Resource resource = (Resource) obj;
        String str3 = TaskFinishedWithRecommendListActivity.TAG;
        Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "$parentActivity");
        Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity2, "this$0");
        Intrinsics.checkNotNullParameter(str, "$taskId");
        // A null resource counts as not loading, so the indicator is hidden; only a non-null
        // resource that is loading shows it.
        if (resource == null || !resource.isLoading()) {
            taskFinishedWithRecommendListActivity2.hideLoading();
        } else {
            taskFinishedWithRecommendListActivity2.showLoading();
        }
        if (resource == null) {
            paintingTask = null;
        } else {
            paintingTask = (PaintingTask) resource.data;
        }
        // activity.paintingTask acts as a guard: once the first success stores a task, later
        // updates from this callback skip everything below for as long as it stays set.
        if (paintingTask != null && resource.isSuccess() && taskFinishedWithRecommendListActivity2.paintingTask == null) {
            taskFinishedWithRecommendListActivity2.paintingTask = paintingTask;
            ImageView imageView = taskFinishedWithRecommendListActivity2.downloadImage;
            if (imageView != null) {
                imageView.setEnabled(true);
            }
            TextView textView = taskFinishedWithRecommendListActivity2.downloadText;
            if (textView != null) {
                boolean z;
                // paintingTask was just assigned, so these checks enable the download text, share
                // image and share text along with the download image.
                if (taskFinishedWithRecommendListActivity2.paintingTask != null) {
                    z = true;
                } else {
                    z = false;
                }
                textView.setEnabled(z);
            }
            ImageView imageView2 = taskFinishedWithRecommendListActivity2.shareImage;
            if (imageView2 != null) {
                boolean z2 = false;
                if (taskFinishedWithRecommendListActivity2.paintingTask != null) {
                    z2 = true;
                }
                imageView2.setEnabled(z2);
            }
            TextView textView2 = taskFinishedWithRecommendListActivity2.shareText;
            if (textView2 != null) {
                boolean z3 = false;
                if (taskFinishedWithRecommendListActivity2.paintingTask != null) {
                    z3 = true;
                }
                textView2.setEnabled(z3);
            }
            PaintingApplication.Companion companion = PaintingApplication.companion;
            if (PaintingApplication.isJigsawMode) {
                BillingViewModel billingViewModel = taskFinishedWithRecommendListActivity2.billingViewModel;
                if (billingViewModel != null) {
                    // VIP users never see the watermark; for others it is hidden (8, GONE) when
                    // subscribed or when hasPendingAction is set, and shown (0, VISIBLE)
                    // otherwise.
                    if (!VipState.isVip) {
                        BillingViewModel billingViewModel2 = taskFinishedWithRecommendListActivity2.billingViewModel;
                        if (billingViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                            throw null;
                        } else if (billingViewModel2.isSubscribed() || taskFinishedWithRecommendListActivity2.hasPendingAction) {
                            ImageView imageView3 = taskFinishedWithRecommendListActivity2.watermarkImage;
                            if (imageView3 != null) {
                                imageView3.setVisibility(8);
                            }
                        } else {
                            ImageView imageView4 = taskFinishedWithRecommendListActivity2.watermarkImage;
                            if (imageView4 != null) {
                                imageView4.setVisibility(0);
                            }
                        }
                    } else {
                        ImageView imageView6 = taskFinishedWithRecommendListActivity2.watermarkImage;
                        if (imageView6 != null) {
                            imageView6.setVisibility(8);
                        }
                    }
                    // In jigsaw mode the tag label is made visible before the preview animation
                    // starts with the loaded task.
                    ImageView imageView5 = taskFinishedWithRecommendListActivity2.tagLabelImage;
                    if (imageView5 != null) {
                        imageView5.setVisibility(0);
                    }
                    taskFinishedWithRecommendListActivity2.startPreviewAnimation(paintingTask);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                    throw null;
                }
            } else if (taskFinishedWithRecommendListActivity2.painter == null && !taskFinishedWithRecommendListActivity2.isFinishing() && !taskFinishedWithRecommendListActivity2.isDestroyed() && !PaintingApplication.isJigsawMode) {
                // The painter is sized to the activity's image width, and the task's section
                // indexes are added to executedSections before loading starts.
                PaintingCallback createPainter = taskFinishedWithRecommendListActivity2.createPainter(paintingTask, taskFinishedWithRecommendListActivity2.getImageWidth());
                taskFinishedWithRecommendListActivity2.executedSections.addAll(taskFinishedWithRecommendListActivity2.getSectionIndexes(paintingTask));
                PainterLoader painterLoader = new PainterLoader(createPainter, taskFinishedWithRecommendListActivity2);
                // PainterLoader runs on the shared single scheduler, and PainterObserver receives
                // the result on the main thread along with the painter and task.
                new ObservableCreate<>(painterLoader).subscribeOn(SchedulerHolder.singleScheduler).observeOn(Schedulers2.getMainScheduler()).subscribe(new PainterObserver(taskFinishedWithRecommendListActivity2, createPainter, paintingTask));
            }
            AppCompatImageView appCompatImageView = taskFinishedWithRecommendListActivity2.tagLabelImage;
            if (appCompatImageView != null) {
                Intrinsics.checkNotNullParameter(paintingTask, "task");
                // The template ordinal picks the finished-pieces badge by declaration order, not
                // by piece count: ordinal 5 gives the 400-piece badge and ordinal 6 the 12-piece
                // one. An ordinal above 10 throws NoWhenBranchMatchedException, and the cast
                // requires the task to be a JigsawTask.
                switch (((JigsawTask) paintingTask).getJigsawElementList().template.ordinal()) {
                    case 0:
                        i = R.drawable.img_finished_36pieces;
                        break;
                    case 1:
                        i = R.drawable.img_finished_64pieces;
                        break;
                    case 2:
                        i = R.drawable.img_finished_100pieces;
                        break;
                    case 3:
                        i = R.drawable.img_finished_144pieces;
                        break;
                    case 4:
                        i = R.drawable.img_finished_256pieces;
                        break;
                    case 5:
                        i = R.drawable.img_finished_400pieces;
                        break;
                    case 6:
                        i = R.drawable.img_finished_12pieces;
                        break;
                    case 7:
                        i = R.drawable.img_finished_48pieces;
                        break;
                    case 8:
                        i = R.drawable.img_finished_108pieces;
                        break;
                    case 9:
                        i = R.drawable.img_finished_192pieces;
                        break;
                    case 10:
                        i = R.drawable.img_finished_300pieces;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                appCompatImageView.setImageResource(i);
            }
            // isRecommendShown is set before the load starts, so the recommendation list is
            // requested only while the flag is still false, even if this code runs again.
            if (!taskFinishedWithRecommendListActivity2.isRecommendShown) {
                taskFinishedWithRecommendListActivity2.isRecommendShown = true;
                RecommendSource recommendSource = new RecommendSource(str);
                // RecommendSource is built from taskId and runs on the single scheduler;
                // RecommendSubscriber gets the task, taskId and itemId on the main thread. itemId
                // is passed on without the null check that taskId gets.
                new SingleCreate<>(recommendSource).subscribeOn(SchedulerHolder.singleScheduler).observeOn(Schedulers2.getMainScheduler()).subscribe(new RecommendSubscriber(taskFinishedWithRecommendListActivity2, paintingTask, str, str2));
            }
        }
    }
}
