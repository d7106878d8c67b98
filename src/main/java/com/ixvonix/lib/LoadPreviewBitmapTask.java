/*
 * Fills the preview image of a TaskDetailDialogFragment from the finished image file. It reuses
 * the bitmap held by the fragment's weak reference while that bitmap is still alive. Otherwise it
 * decodes the file scaled to the preview width and stores the result back in that reference. It
 * then sets whatever the reference holds on ivPreviewAnimation. An empty path clears the image and
 * a missing activity makes it do nothing; since it sets a view, it must run on that view's thread.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class LoadPreviewBitmapTask implements Runnable {
    public final TaskDetailDialogFragment owner;
    public final String finishedPath;

    @Override
    public final void run() {
        TaskDetailDialogFragment owner = this.owner;
        String finishedPath = this.finishedPath;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(finishedPath, "$finishPath");
        FragmentActivity activity = owner.getActivity();
        if (activity != null) {
            // An empty path means there is no finished image, and the else branch clears the
            // preview.
            if (finishedPath.length() > 0) {
                WeakReference<Bitmap> reference = owner.getPreviewBitmapRef();
                // A weak reference lets the bitmap be collected once nothing else holds it, and a
                // cleared reference causes a fresh decode.
                if (reference == null || reference.get() == null) {
                    int screenWidth = owner.getPreviewSize(activity, owner.isWallpaper());
                    Intrinsics.checkNotNullParameter(finishedPath, "finishedPath");
                    Bitmap bitmap = null;
                    try {
                        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                        boundsOptions.inJustDecodeBounds = true;
                        // The first decode reads only the size, to keep the file's aspect ratio.
                        // For example, a preview width of 540 and a 1080x1920 file give a target
                        // height of 960.
                        BitmapFactory.decodeFile(finishedPath, boundsOptions);
                        int targetHeight = (int) ((float) screenWidth * boundsOptions.outHeight / boundsOptions.outWidth);
                        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                        decodeOptions.inMutable = true;
                        // Sample size 2 halves each side at decode time, and RGB_565 uses two
                        // bytes per pixel, which saves memory. A 1080x1920 file decodes to
                        // 540x960.
                        decodeOptions.inSampleSize = 2;
                        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                        Bitmap decoded = BitmapFactory.decodeFile(finishedPath, decodeOptions);
                        // A decode that already has the target size is kept. Otherwise a scaled
                        // copy replaces it and the decoded bitmap is recycled at once.
                        if (decoded.getWidth() == screenWidth && decoded.getHeight() == targetHeight) {
                            bitmap = decoded;
                        } else {
                            bitmap = Bitmap.createScaledBitmap(decoded, screenWidth, targetHeight, true);
                            decoded.recycle();
                        }
                    } catch (Exception e) {
                        // Any failure, such as an unreadable file, leaves bitmap null, so the
                        // cached reference is not replaced.
                        String message = "getFinishedBitmap finishedPath:" + finishedPath + " ex: " + e;
                    }
                    if (bitmap != null) {
                        owner.setPreviewBitmapRef(new WeakReference<>(bitmap));
                    }
                }
                // The reference is read again because it may just have been replaced. Its bitmap
                // can still be null if the decode failed or the bitmap was collected.
                WeakReference<Bitmap> previewReference = owner.getPreviewBitmapRef();
                AppCompatImageView previewView = owner.ivPreviewAnimation;
                if (previewView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
                    throw null;
                }
                previewView.setImageBitmap(previewReference == null ? null : previewReference.get());
            } else {
                AppCompatImageView previewView = owner.ivPreviewAnimation;
                if (previewView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
                    throw null;
                }
                previewView.setImageBitmap(null);
            }
        }
    }

    public LoadPreviewBitmapTask(TaskDetailDialogFragment owner, String finishedPath) {
        this.owner = owner;
        this.finishedPath = finishedPath;
    }
}
