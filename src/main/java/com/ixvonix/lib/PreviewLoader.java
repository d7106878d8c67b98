/*
 * Refreshes a task detail dialog's preview for the dialog's current painting task. It picks an
 * image path from the task's execution status and shows it: a down-scaled, weakly cached bitmap
 * for finished tasks, an uncached Glide load otherwise, or the task brief's preview when the file
 * is missing. It then sets the download, watermark, share, badge and continue/restart controls by
 * finished state and logs a show event. The path it stores on the dialog is the one the image
 * loads read back.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.JigsawTask;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;

import java.lang.ref.WeakReference;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class PreviewLoader implements Runnable {
    public final TaskDetailDialogFragment owner;

    public PreviewLoader(TaskDetailDialogFragment taskDetailDialogFragment) {
        this.owner = taskDetailDialogFragment;
    }

    @Override
    public final void run() {
        int waterMarkVisibility;
        String imagePath;
        TaskDetailDialogFragment taskDetailDialogFragment = this.owner;
        Intrinsics.checkNotNullParameter(taskDetailDialogFragment, "this$0");
        // Runs before the activity check, so the dialog's preview state is refreshed even when the
        // rest returns early.
        taskDetailDialogFragment.refreshPreviewState();
        FragmentActivity activity = taskDetailDialogFragment.getActivity();
        if (activity != null) {
            PaintingTask paintingTask = taskDetailDialogFragment.getTask();
            if (paintingTask == null) {
                return;
            }
            // finished drives every later visibility choice, while the path choice below goes by
            // the status ordinal, so the two are read separately.
            boolean finished = paintingTask.getExecuteStatus() == ExecuteStatus.Done;
            int ordinal = paintingTask.getExecuteStatus().ordinal();
            // Ordinal 0 shows the contour image and ordinal 2 the finished image. Every other
            // status uses the saved preview, falling back to the contour when the preview path is
            // empty or its file is missing.
            if (ordinal == 0) {
                imagePath = PaintingTask.Companion.getContourImagePath(activity, paintingTask.getId());
            } else if (ordinal != 2) {
                PaintingTask.Companion taskCompanion = PaintingTask.Companion;
                String previewPath = taskCompanion.getPreviewPath(activity, paintingTask.getId());
                if (TextUtils.isEmpty(previewPath) || !StringUtils.fileExists(previewPath)) {
                    previewPath = taskCompanion.getContourImagePath(activity, paintingTask.getId());
                }
                imagePath = previewPath;
            } else {
                imagePath = PaintingTask.Companion.getFinishedImagePath(activity, paintingTask.getId());
            }
            // Stored even if the file turns out not to exist; the checks and loads below read this
            // path back from the dialog.
            taskDetailDialogFragment.setPreviewPath(imagePath);
            if (!TextUtils.isEmpty(imagePath) && StringUtils.fileExists(imagePath)) {
                if (finished) {
                    // The decoded bitmap is kept only through a weak reference, so it is rebuilt
                    // whenever the reference is unset or its bitmap has been collected.
                    WeakReference<Bitmap> weakReference = taskDetailDialogFragment.getPreviewBitmapRef();
                    if (weakReference == null || weakReference.get() == null) {
                        int previewWidth = taskDetailDialogFragment.getPreviewSize(activity, taskDetailDialogFragment.isWallpaper());
                        String finishedPath = taskDetailDialogFragment.getPreviewPath();
                        Intrinsics.checkNotNullParameter(finishedPath, "finishedPath");
                        Bitmap bitmap = null;
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The first pass reads only the image dimensions, without allocating
                            // pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(finishedPath, options);
                            // Keeps the source aspect ratio at the preview width; e.g. width 540
                            // and a 2048x1536 image give 540 * 1536 / 2048 = 405.
                            int previewHeight = (int) ((float) previewWidth * options.outHeight / options.outWidth);
                            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                            decodeOptions.inMutable = true;
                            // The second pass decodes at half resolution in RGB_565, two bytes per
                            // pixel. The 2048x1536 example decodes to 1024x768, is scaled to
                            // 540x405, and the half-size copy is recycled.
                            decodeOptions.inSampleSize = 2;
                            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                            Bitmap decoded = BitmapFactory.decodeFile(finishedPath, decodeOptions);
                            // A half-size decode that already matches the target size is used as
                            // is, with no extra copy.
                            if (decoded.getWidth() == previewWidth && decoded.getHeight() == previewHeight) {
                                bitmap = decoded;
                            } else {
                                bitmap = Bitmap.createScaledBitmap(decoded, previewWidth, previewHeight, true);
                                decoded.recycle();
                            }
                        } catch (Exception e) {
                            String message = "getFinishedBitmap finishedPath:" + finishedPath + " ex: " + e;
                            Log.w("PreviewLoader", message, e);
                        }
                        if (bitmap != null) {
                            taskDetailDialogFragment.setPreviewBitmapRef(new WeakReference<>(bitmap));
                        }
                    }
                    AppCompatImageView previewView = taskDetailDialogFragment.ivPreviewAnimation;
                    if (previewView != null) {
                        WeakReference<Bitmap> weakReference2 = taskDetailDialogFragment.getPreviewBitmapRef();
                        // Shows whatever the weak reference still holds, which can be null and
                        // then clears the image.
                        previewView.setImageBitmap(weakReference2 == null ? null : weakReference2.get());
                    } else {
                        // The view fields stay unset until the dialog's views are bound; reaching
                        // this branch throws rather than skipping the update.
                        Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
                        throw null;
                    }
                } else {
                    // Skipping both Glide caches makes each run read the file again, so a preview
                    // rewritten at the same path is not shown stale.
                    RequestBuilder<Drawable> noCacheRequest = Glide.with(activity).load(taskDetailDialogFragment.getPreviewPath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                    AppCompatImageView previewView = taskDetailDialogFragment.ivPreviewAnimation;
                    if (previewView != null) {
                        noCacheRequest.into(previewView);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
                        throw null;
                    }
                }
            } else {
                // With no usable local file, the brief's preview replaces the stored path and
                // loads center-cropped. With no brief, or a destroyed activity, the image view is
                // left as it was.
                PaintingTaskBrief taskBrief = AppContainer.Statics.findTaskBrief(paintingTask.getId());
                if (taskBrief != null && !activity.isDestroyed()) {
                    taskDetailDialogFragment.setPreviewPath(taskBrief.getPreview(false));
                    RequestBuilder<Drawable> centerCrop = Glide.with(activity).load(taskDetailDialogFragment.getPreviewPath()).centerCrop();
                    AppCompatImageView previewView = taskDetailDialogFragment.ivPreviewAnimation;
                    if (previewView != null) {
                        centerCrop.into(previewView);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
                        throw null;
                    }
                }
            }
            TextView textView = taskDetailDialogFragment.tvDownload;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDownloadImage");
                throw null;
            }
            // Download buttons appear only for finished tasks.
            textView.setVisibility(finished ? View.VISIBLE : View.GONE);
            TextView textView2 = taskDetailDialogFragment.tvDownloadVideo;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDownloadVideo");
                throw null;
            }
            textView2.setVisibility(finished ? View.VISIBLE : View.GONE);
            ImageView imageView = taskDetailDialogFragment.ivWaterMark;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivWaterMark");
                throw null;
            } else if (finished && !taskDetailDialogFragment.isWallpaper()) {
                waterMarkVisibility = taskDetailDialogFragment.isWatermarkRemoved() ? View.INVISIBLE : View.VISIBLE;
            } else {
                waterMarkVisibility = View.GONE;
            }
            imageView.setVisibility(waterMarkVisibility);
            if (finished) {
                ViewGroup viewGroup = taskDetailDialogFragment.clShare;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clShare");
                    throw null;
                }
                viewGroup.setVisibility(View.VISIBLE);
                taskDetailDialogFragment.getActivity();
                TextView textView3 = taskDetailDialogFragment.tvDownload;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDownloadImage");
                    throw null;
                }
                textView3.setVisibility(View.VISIBLE);
                if (taskDetailDialogFragment.isWallpaper()) {
                    TextView textView4 = taskDetailDialogFragment.tvSetAsWallpaper;
                    if (textView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvSetAsWallpaper");
                        throw null;
                    }
                    textView4.setVisibility(View.VISIBLE);
                }
                // With watermarks enabled this recomputes the watermark and overrides the value
                // set above. E.g. a finished wallpaper task for a non-subscriber without removal
                // goes from GONE to VISIBLE, and a removed watermark goes from INVISIBLE to GONE.
                if (PaintingApplication.watermarkEnabled) {
                    BillingViewModel clModel = taskDetailDialogFragment.billingViewModel;
                    if (clModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                        throw null;
                    }
                    boolean showWaterMark = false;
                    // showWaterMark ends true only when the user is not subscribed and the
                    // watermark was not removed.
                    if (!clModel.isSubscribed()) {
                        BillingViewModel clModel2 = taskDetailDialogFragment.billingViewModel;
                        if (clModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                            throw null;
                        }
                        showWaterMark = !clModel2.isSubscribed() && !taskDetailDialogFragment.isWatermarkRemoved();
                    }
                    ImageView imageView2 = taskDetailDialogFragment.ivWaterMark;
                    if (imageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivWaterMark");
                        throw null;
                    }
                    imageView2.setVisibility(showWaterMark ? View.VISIBLE : View.GONE);
                    // The finished badge view is made visible here only while watermarks are
                    // enabled; the badge image below is set in either case.
                    ImageView finishedView = taskDetailDialogFragment.getIvFinished();
                    if (finishedView != null) {
                        finishedView.setVisibility(View.VISIBLE);
                    }
                }
                AppCompatImageView finishedView = taskDetailDialogFragment.getIvFinished();
                if (finishedView != null) {
                    PaintingTask task = taskDetailDialogFragment.getTask();
                    // The task is cast to JigsawTask, so a finished task of another type throws
                    // ClassCastException here.
                    Intrinsics.checkNotNull(task);
                    Intrinsics.checkNotNullParameter(task, "task");
                    int badgeRes;
                    // Template ordinals 0 to 10 map to the piece-count badge drawables, e.g.
                    // ordinal 6 gives the 12-piece badge; any other ordinal throws.
                    switch (((JigsawTask) task).getJigsawElementList().template.ordinal()) {
                        case 0:
                            badgeRes = R.drawable.img_finished_36pieces;
                            break;
                        case 1:
                            badgeRes = R.drawable.img_finished_64pieces;
                            break;
                        case 2:
                            badgeRes = R.drawable.img_finished_100pieces;
                            break;
                        case 3:
                            badgeRes = R.drawable.img_finished_144pieces;
                            break;
                        case 4:
                            badgeRes = R.drawable.img_finished_256pieces;
                            break;
                        case 5:
                            badgeRes = R.drawable.img_finished_400pieces;
                            break;
                        case 6:
                            badgeRes = R.drawable.img_finished_12pieces;
                            break;
                        case 7:
                            badgeRes = R.drawable.img_finished_48pieces;
                            break;
                        case 8:
                            badgeRes = R.drawable.img_finished_108pieces;
                            break;
                        case 9:
                            badgeRes = R.drawable.img_finished_192pieces;
                            break;
                        case 10:
                            badgeRes = R.drawable.img_finished_300pieces;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    finishedView.setImageResource(badgeRes);
                }
                PaintingTask task = taskDetailDialogFragment.getTask();
                Intrinsics.checkNotNull(task);
                // A finished work replays once shown; a replay already running is left alone.
                if (!taskDetailDialogFragment.isPreviewing()) {
                    taskDetailDialogFragment.showPreview(task);
                }
            } else {
                // Unfinished tasks show Continue, and outside wallpaper mode Restart gets a 43dp
                // top margin.
                TextView textView5 = taskDetailDialogFragment.tvContinue;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvContinue");
                    throw null;
                }
                textView5.setVisibility(View.VISIBLE);
                Intrinsics.checkNotNullExpressionValue(Boolean.TRUE, "fullscreenDetailDialog");
                if (!taskDetailDialogFragment.isWallpaper()) {
                    TextView textView6 = taskDetailDialogFragment.tvRestart;
                    if (textView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvRestart");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams = textView6.getLayoutParams();
                    ConstraintLayout.LayoutParams layoutParams2 = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
                    if (layoutParams2 != null) {
                        // setMargins changes the same params object that is reassigned below.
                        // Reassigning it makes the view request a new layout, so the margin takes
                        // effect.
                        layoutParams2.setMargins(0, (int) PreferenceUtils.dpToPx(43.0f), 0, 0);
                    }
                    TextView textView7 = taskDetailDialogFragment.tvRestart;
                    if (textView7 != null) {
                        textView7.setLayoutParams(layoutParams);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvRestart");
                        throw null;
                    }
                }
            }
            EventTracker.Companion eventTracker = EventTracker.COMPANION;
            // Logged on every run that got past the activity and task checks without throwing.
            EventTracker.Companion.logEventDefault(eventTracker, StringUtils.buildEventName(taskDetailDialogFragment, StringUtils.newBuilder("MyWorks"), "_show"), null, 2);
        }
    }
}
