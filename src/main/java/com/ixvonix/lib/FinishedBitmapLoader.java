/*
 * Decodes the image file at a stored path into a bitmap sized to the item view's icon width, then
 * shows it in that icon. It first reads only the file's bounds to derive the target height, then
 * decodes at half resolution in RGB_565 and scales to the exact size. The result is cached on the
 * item view through a WeakReference, and the icon shows whatever that reference still holds, so a
 * failed decode falls back to the previously cached bitmap.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norsalix.art.view.DailyRewardsItemView;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class FinishedBitmapLoader
    implements
    Runnable {

    public final String path;

    public final DailyRewardsItemView itemView;

    public FinishedBitmapLoader(String str, DailyRewardsItemView dailyRewardsItemView) {
        this.path = str;
        this.itemView = dailyRewardsItemView;
    }

    @Override
    public final void run() {
        String finishedPath = this.path;
        DailyRewardsItemView this$0 = this.itemView;
        int i = DailyRewardsItemView.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null path leaves both the icon and the cache untouched.
        if (finishedPath == null) {
            return;
        }
        // Width is read when the task runs. An icon that has not been laid out reports 0, which
        // makes the target height 0, and the scaling call then fails into the outer catch.
        int width = this$0.iconView.getWidth();
        Intrinsics.checkNotNullParameter(finishedPath, "finishedPath");
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(finishedPath, options);
            // Height that keeps the image's aspect ratio at the view's width
            int areaY = (int) (options.outHeight * ((float) width) / options.outWidth);
            // Example: a 1000×1500 file and a 300-pixel icon give a 300×450 target. A sample size
            // of 2 decodes about 500×750, which is then scaled down.
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inMutable = true;
            options2.inSampleSize = 2;
            options2.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap decodeFile = BitmapFactory.decodeFile(finishedPath, options2);
            // Scaling is skipped only when the sampled bitmap already matches the target. The
            // intermediate bitmap is recycled only when a scaled copy replaces it.
            if (decodeFile.getWidth() != width || decodeFile.getHeight() != areaY) {
                Bitmap scaled = Bitmap.createScaledBitmap(decodeFile, width, areaY, true);
                try {
                    decodeFile.recycle();
                } catch (Exception ex) {
                    String message = "getFinishedBitmap finishedPath:" + finishedPath + " ex: " + ex;
                }
                bitmap = scaled;
            } else {
                bitmap = decodeFile;
            }
        } catch (Exception ex) {
            // Any failure here, including a null decode result reaching getWidth, leaves bitmap
            // null.
            String message = "getFinishedBitmap finishedPath:" + finishedPath + " ex: " + ex;
        }

        if (bitmap != null) {
            // Only a successful decode replaces the cached reference.
            this$0.cachedBitmap = new WeakReference(bitmap);
        }
        WeakReference weakReference = this$0.cachedBitmap;
        // If the cached bitmap has been collected, get() returns null and the icon is cleared.
        // With no cache at all, the icon is also cleared below.
        if (weakReference != null) {
            this$0.iconView.setImageBitmap((Bitmap) weakReference.get());
        } else {
            weakReference = null;
        }
        if (weakReference == null) {
            this$0.iconView.setImageBitmap(null);
        }
    }
}
