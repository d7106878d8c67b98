/*
 * RxJava Completable source that turns a finished jigsaw into a shareable JPEG in the cache
 * directory and then opens a share for it. It decodes the saved picture at half size and draws it
 * inset on a larger canvas. A mask, a border, a piece-count badge and, when shown, a watermark are
 * layered on top. The result is compressed at quality 90 into the stream held in the shared Ref.
 * Errors in the drawing work go to tryOnError, and the stream held in the Ref is closed in a
 * finally block.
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
import com.norsalix.art.activity.TaskFinishedActivity;
import com.norsalix.art.model.JigsawTask;
import com.norsalix.art.model.PaintingTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;

public final class ShareImageWriter implements CompletableOnSubscribe {
    public final TaskFinishedActivity activity;
    public final String fileName;
    public final String filePath;
    /**
     * Shared with the caller, which passed it in, so the caller can also reach the opened stream.
     */
    public final Ref.ObjectRef<Object> outputStream;
    public final PaintingTask task;

    public ShareImageWriter(TaskFinishedActivity taskFinishedActivity, String str, Ref.ObjectRef<Object> streamHolder, String str2, PaintingTask paintingTask) {
        this.activity = taskFinishedActivity;
        this.fileName = str;
        this.outputStream = streamHolder;
        this.filePath = str2;
        this.task = paintingTask;
    }

    @Override
    public final void subscribe(CompletableEmitter it) {
        try {
            TaskFinishedActivity taskFinishedActivity = this.activity;
            String fileName = this.fileName;
            Ref.ObjectRef<Object> outputStream = this.outputStream;
            String filePath = this.filePath;
            PaintingTask task = this.task;
            TaskFinishedActivity.Companion companion = TaskFinishedActivity.Companion;
            Intrinsics.checkNotNullParameter(taskFinishedActivity, "this$0");
            Intrinsics.checkNotNullParameter(fileName, "$fileName");
            Intrinsics.checkNotNullParameter(outputStream, "$fos");
            Intrinsics.checkNotNullParameter(filePath, "$filePath");
            Intrinsics.checkNotNullParameter(task, "$task");
            Intrinsics.checkNotNullParameter(it, "it");
            try {
                File file = new File(taskFinishedActivity.getCacheDir(), fileName);
                // The stream is opened before any decoding, so the finally block can close it even
                // if a later drawing step throws.
                outputStream.element = new FileOutputStream(file);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                // inSampleSize 2 halves both sides, so a 2000x1500 picture decodes as 1000x750.
                // RGB_565 stores two bytes per pixel and keeps no alpha.
                options.inSampleSize = 2;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // decodeFile returns null when the file cannot be decoded. The getWidth call then
                // throws, and the catch passes that exception to tryOnError.
                Bitmap decodeFile = BitmapFactory.decodeFile(filePath, options);
                Paint paint = new Paint(3);
                // finishType 2 uses the landscape share layout
                int i5 = taskFinishedActivity.getFinishType();
                // For a 1000x750 decoded picture, finish type 2 gives a 1231x1000 canvas, because
                // 1000*1.2307693 and 750*1.3333334 round to those values. Other types scale both
                // sides by 1.3157895, giving 1316x987.
                float f2 = i5 == 2 ? 1.2307693f : 1.3157895f;
                float f = i5 == 2 ? 1.3333334f : 1.3157895f;
                Bitmap bitmapCreate = Bitmap.createBitmap(MathKt.roundToInt(decodeFile.getWidth() * f2),
                        MathKt.roundToInt(decodeFile.getHeight() * f), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmapCreate);
                int i6 = taskFinishedActivity.getFinishType();
                // With the 1231x1000 type-2 canvas, the horizontal margin is
                // round(1231*0.09375)=115 and the vertical margin is round(1000*0.125)=125. The
                // picture therefore fills 115,125 to 1116,875, centered because each margin is
                // taken off both sides.
                int horizontalMargin = MathKt.roundToInt(i6 == 2 ? bitmapCreate.getWidth() * 0.09375f : bitmapCreate.getWidth() * 0.12f);
                int verticalMargin = MathKt.roundToInt(bitmapCreate.getHeight() * (taskFinishedActivity.getFinishType() == 2 ? 0.125f : 0.12f));
                Rect rect = new Rect(horizontalMargin, verticalMargin, bitmapCreate.getWidth() - horizontalMargin, bitmapCreate.getHeight() - verticalMargin);
                canvas.drawBitmap(decodeFile, (Rect) null, rect, paint);
                // The decoded picture is recycled once drawn, as only the canvas is used after
                // this.
                decodeFile.recycle();
                int i7 = taskFinishedActivity.getFinishType();
                // The mask is drawn into the same inset rect, on top of the picture.
                canvas.drawBitmap(BitmapFactory.decodeResource(taskFinishedActivity.getResources(), i7 == 2 ? R.drawable.img_jigsaw_share_mask_landscape : R.drawable.img_jigsaw_share_mask_square), (Rect) null, rect, paint);
                Resources resources3 = taskFinishedActivity.getResources();
                Intrinsics.checkNotNullParameter(task, "task");
                // The task is cast to JigsawTask, so any other task type throws
                // ClassCastException, which ends in tryOnError. A ratio of exactly 0.75 picks the
                // landscape border, and the border always spans the whole canvas.
                float heightWidthRatio = ((JigsawTask) task).getHeightWidthRatio();
                canvas.drawBitmap(BitmapFactory.decodeResource(resources3, heightWidthRatio == 0.75f ? R.drawable.img_share_border_land : R.drawable.img_share_border), (Rect) null, new Rect(0, 0, bitmapCreate.getWidth(), bitmapCreate.getHeight()), paint);
                Resources resources = taskFinishedActivity.getResources();
                Intrinsics.checkNotNullParameter(task, "task");
                int i3;
                // The ordinals do not follow piece count; for example, ordinal 6 maps to the
                // 12-piece badge. An ordinal outside 0 to 10 throws NoWhenBranchMatchedException,
                // which is passed to tryOnError.
                switch (((JigsawTask) task).getJigsawElementList().template.ordinal()) {
                    case 0:
                        i3 = R.drawable.img_finished_36pieces;
                        break;
                    case 1:
                        i3 = R.drawable.img_finished_64pieces;
                        break;
                    case 2:
                        i3 = R.drawable.img_finished_100pieces;
                        break;
                    case 3:
                        i3 = R.drawable.img_finished_144pieces;
                        break;
                    case 4:
                        i3 = R.drawable.img_finished_256pieces;
                        break;
                    case 5:
                        i3 = R.drawable.img_finished_400pieces;
                        break;
                    case 6:
                        i3 = R.drawable.img_finished_12pieces;
                        break;
                    case 7:
                        i3 = R.drawable.img_finished_48pieces;
                        break;
                    case 8:
                        i3 = R.drawable.img_finished_108pieces;
                        break;
                    case 9:
                        i3 = R.drawable.img_finished_192pieces;
                        break;
                    case 10:
                        i3 = R.drawable.img_finished_300pieces;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                Bitmap bitmapDecodeResource = BitmapFactory.decodeResource(resources, i3);
                // The badge is a square in the top-left corner, sized from the canvas width: for
                // finish type 2, 1231*0.278125 rounds to 342.
                int roundedInt = MathKt.roundToInt(bitmapCreate.getWidth() * (taskFinishedActivity.getFinishType() == 2 ? 0.278125f : 0.356f));
                canvas.drawBitmap(bitmapDecodeResource, (Rect) null, new Rect(0, 0, roundedInt, roundedInt), paint);
                ImageView imageView = taskFinishedActivity.ivWaterMark;
                // An unset ivWaterMark throws UninitializedPropertyAccessException, which the
                // catch passes to tryOnError before anything is written.
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivWaterMark");
                    throw null;
                }
                // The watermark is drawn onto the canvas only while the watermark view is not GONE
                // (8).
                if (imageView.getVisibility() != 8) {
                    Intrinsics.checkNotNullExpressionValue(bitmapCreate, "bitmap");
                    WatermarkHelper.addWatermark(taskFinishedActivity, bitmapCreate, taskFinishedActivity.getFinishType());
                }
                // compress writes the JPEG into whatever stream the Ref holds; the flush follows
                // so the bytes are in the file before it is shared.
                bitmapCreate.compress(Bitmap.CompressFormat.JPEG, 90, (OutputStream) outputStream.element);
                FileOutputStream stream = (FileOutputStream) outputStream.element;
                if (stream != null) {
                    stream.flush();
                }
                // The share is started before onComplete, so subscribers are told of completion
                // only after it has been requested.
                ShareHelper.shareImage(taskFinishedActivity, file, 112, task.getId());
                it.onComplete();
            } catch (Exception e) {
                it.tryOnError(e);
            } finally {
                // Whatever stream the Ref holds is closed here, after success or after an error.
                FileOutputStream stream2 = (FileOutputStream) outputStream.element;
                if (stream2 != null) {
                    stream2.close();
                }
            }
        } catch (Throwable th) {
            // Anything that escapes the inner catch, such as an IOException from close, is
            // rethrown unchanged without being wrapped.
            throw rethrow(th);
        }
    }

    // Passes checked exceptions through without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
