/*
 * Runs as the subscribe body of an RxJava Completable and produces a framed share picture for a
 * finished jigsaw task. The saved picture at filePath is decoded and enlarged onto a bigger
 * canvas, then overlaid in turn with a mask, a border, a piece-count badge and possibly a
 * watermark. The result is written as JPEG to the cache file fileName and handed to ShareHelper.
 * The activity's shareType picks between the two sets of scales, margins, masks and badge sizes.
 * Success ends in emitter.onComplete, and any exception ends in emitter.onError.
 */
package com.ixvonix.lib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.JigsawTask;
import com.norsalix.art.model.PaintingTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.reactivex.CompletableEmitter;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;

public final class ShareImageWriter2 implements EmitterAction {
   public final TaskFinishedWithRecommendListActivity activity;

   public final String fileName;

   /**
    * Holds the output stream in a mutable reference so that the finally block can close it even
    * when a later step throws.
    */
   public final Ref.ObjectRef<Object> fos;

   public final String filePath;

   public final PaintingTask task;

   public ShareImageWriter2(TaskFinishedWithRecommendListActivity activity, String fileName, Ref.ObjectRef<Object> fos, String filePath, PaintingTask task) {
      this.activity = activity;
      this.fileName = fileName;
      this.fos = fos;
      this.filePath = filePath;
      this.task = task;
   }

   @Override
   public final void subscribe(CompletableEmitter emitter) throws IOException {
      TaskFinishedWithRecommendListActivity activity = this.activity;
      String fileName = this.fileName;
      Ref.ObjectRef<Object> fos = this.fos;
      String filePath = this.filePath;
      PaintingTask task = this.task;
      String tag = TaskFinishedWithRecommendListActivity.TAG;
      Intrinsics.checkNotNullParameter(activity, "this$0");

      try {
         // Opening a FileOutputStream creates the cache file or truncates an existing one.
         File file = new File(activity.getCacheDir(), fileName);
         fos.element = new FileOutputStream(file);
         // inSampleSize 2 decodes at half the width and half the height, a quarter of the pixels,
         // and RGB_565 has no alpha. An unreadable file makes decodeFile return null, so the
         // getWidth call below throws and the error reaches onError.
         BitmapFactory.Options options = new BitmapFactory.Options();
         options.inMutable = true;
         options.inSampleSize = 2;
         options.inPreferredConfig = Bitmap.Config.RGB_565;
         Bitmap source = BitmapFactory.decodeFile(filePath, options);
         // Flag value 3 combines anti-aliasing with bitmap filtering, which smooths the scaled
         // drawing.
         Paint paint = new Paint(3);
         // The output is larger than the picture so that a frame fits around it
         float widthScale;
         float heightScale;
         if (activity.shareType == 2) {
            widthScale = 1.2307693F;
            heightScale = 1.3333334F;
         } else {
            widthScale = 1.3157895F;
            heightScale = 1.3157895F;
         }

         // For example, with shareType 2 and a 1000x750 decoded picture, 1000*1.2307693 rounds to
         // 1231 and 750*1.3333334 to 1000, giving a 1231x1000 canvas. Any other share type scales
         // both sides by 1.3157895, so 1000x1000 becomes 1316x1316.
         Bitmap bitmap = Bitmap.createBitmap(MathKt.roundToInt((float)source.getWidth() * widthScale), MathKt.roundToInt((float)source.getHeight() * heightScale), Bitmap.Config.RGB_565);
         Canvas canvas = new Canvas(bitmap);
         float marginX;
         if (activity.shareType == 2) {
            marginX = (float)bitmap.getWidth() * 0.09375F;
         } else {
            marginX = (float)bitmap.getWidth() * 0.12F;
         }

         // The margins are fractions of the canvas, not of the picture. For 1231x1000 they are 115
         // and 125, leaving a 1001x750 inner rectangle; for 1316x1316 both are 158, leaving
         // 1000x1000.
         int horizontalMargin = MathKt.roundToInt(marginX);
         float marginY;
         if (activity.shareType == 2) {
            marginY = (float)bitmap.getHeight() * 0.125F;
         } else {
            marginY = (float)bitmap.getHeight() * 0.12F;
         }

         int verticalMargin = MathKt.roundToInt(marginY);
         canvas.drawBitmap(source, (Rect)null, new Rect(horizontalMargin, verticalMargin, bitmap.getWidth() - horizontalMargin, bitmap.getHeight() - verticalMargin), paint);
         // The source pixels are freed only after they have been copied onto the canvas; drawing a
         // recycled bitmap would throw.
         source.recycle();
         int maskRes;
         if (activity.shareType == 2) {
            maskRes = R.drawable.img_jigsaw_share_mask_landscape;
         } else {
            maskRes = R.drawable.img_jigsaw_share_mask_square;
         }

         Bitmap mask = BitmapFactory.decodeResource(activity.getResources(), maskRes);
         canvas.drawBitmap(mask, (Rect)null, new Rect(horizontalMargin, verticalMargin, bitmap.getWidth() - horizontalMargin, bitmap.getHeight() - verticalMargin), paint);
         Resources resources = activity.getResources();
         Intrinsics.checkNotNullParameter(task, "task");
         int borderRes;
         // This is an exact float comparison, so only a ratio of exactly 0.75 picks the land
         // border. A task that is not a JigsawTask makes the cast throw, and that error goes to
         // onError.
         if (((JigsawTask)task).getHeightWidthRatio() == 0.75F) {
            borderRes = R.drawable.img_share_border_land;
         } else {
            borderRes = R.drawable.img_share_border;
         }

         Bitmap border = BitmapFactory.decodeResource(resources, borderRes);
         canvas.drawBitmap(border, (Rect)null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
         Resources badgeResources = activity.getResources();
         Intrinsics.checkNotNullParameter(task, "task");
         int badgeRes;
         // Each template ordinal picks a badge by its position in the enum. Any ordinal outside 0
         // to 10 throws NoWhenBranchMatchedException, which is reported through onError.
         switch (((JigsawTask)task).getJigsawElementList().template.ordinal()) {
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

         Bitmap badge = BitmapFactory.decodeResource(badgeResources, badgeRes);
         float badgeSize;
         if (activity.shareType == 2) {
            badgeSize = (float)bitmap.getWidth() * 0.278125F;
         } else {
            badgeSize = (float)bitmap.getWidth() * 0.356F;
         }

         // The badge is square and sits in the top-left corner. On a 1231-wide canvas with
         // shareType 2, its side is round(342.37), which is 342 pixels.
         int badgeSide = MathKt.roundToInt(badgeSize);
         canvas.drawBitmap(badge, (Rect)null, new Rect(0, 0, badgeSide, badgeSide), paint);
         ImageView watermark = activity.watermarkImage;
         // The watermark is drawn unless its view is gone
         if (watermark == null || watermark.getVisibility() != 8) {
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            WatermarkHelper.addWatermark(activity, bitmap, activity.shareType);
         }

         // JPEG at quality 90. The flush pushes the bytes to the file before it is handed to
         // ShareHelper.
         bitmap.compress(Bitmap.CompressFormat.JPEG, 90, (OutputStream)fos.element);
         FileOutputStream out = (FileOutputStream)fos.element;
         if (out != null) {
            out.flush();
         }

         // Sharing starts before onComplete, so completion is signalled only after shareImage has
         // returned.
         ShareHelper.shareImage(activity, file, 112, task.getId());
         emitter.onComplete();
      } catch (Exception ex) {
         emitter.onError(ex);
      } finally {
         // This runs on both success and failure and closes the stream only when one is set.
         FileOutputStream out = (FileOutputStream)fos.element;
         if (out != null) {
            out.close();
         }
      }
   }
}
