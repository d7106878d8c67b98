/*
 * Paints a 400 x 300 photo, saves it as a PNG and opens the crop screen on that file's URI. The
 * test then taps rotate, a 90° turn, the 4:3 ratio and upload, in that order. It pumps the main
 * looper until the screen finishes, then decodes the file at the screen's output URI. It checks
 * the cropped size, the colour on each side of the red/blue border, and that the picture list is
 * the next screen started.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.request.AppOnContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** DM13: a picked photo is turned and cropped to the chosen ratio on the crop screen, then uploaded; My Works opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    @Rule
    public final AppOnContentServer app = new AppOnContentServer();

    @Test
    public void turnedPhotoIsCroppedToFourByThreeAndUploaded() throws Exception {
        // 400 x 300: left half red, right half blue
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Blue goes over the whole photo first. The clip then limits the red to x < 200, so the
        // order of these calls makes the two halves.
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 200, 300);
        canvas.drawColor(Color.RED);
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).setData(Uri.fromFile(picked));
        CropActivity screen = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Runs the work the screen posted while starting, before the taps reach it.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.option_rotate).performClick();
        screen.findViewById(R.id.tv_rotate_90).performClick();
        screen.findViewById(R.id.tv_ratio_4_3).performClick();
        // A delta of 0 needs an exact match, which holds because both sides compute 4f / 3f.
        assertEquals(4f / 3f, screen.mGestureCropImageView.getTargetAspectRatio(), 0f);
        screen.findViewById(R.id.tv_crop_upload).performClick();

        // The loop runs up to 3000 rounds of 10 ms, about 30 s of real time. The sleep gives time
        // to work that does not run on the main looper, and each idle runs what has been posted
        // back.
        for (int i = 0; i < 3000 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        byte[] written = Files.readAllBytes(new File(screen.outputUri.getPath()).toPath());
        Bitmap cropped = BitmapFactory.decodeByteArray(written, 0, written.length);
        assertNotNull(cropped);
        // turned, the photo is 300 x 400 (red on top); a 4:3 frame covered by it takes 300 x 225 of its middle
        assertEquals(300, cropped.getWidth());
        assertEquals(225, cropped.getHeight());
        // The 225 rows are taken from the middle of 400, from (400 - 225) / 2 = 87.5. Red fills
        // the turned photo's top 200 rows, so about rows 0 to 112 of the crop are red: row 20 is
        // red and row 200 is blue.
        assertEquals(Color.RED, nearest(cropped.getPixel(150, 20)));
        assertEquals(Color.BLUE, nearest(cropped.getPixel(150, 200)));

        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PaintingTaskListActivity.class.getName(), next.getComponent().getClassName());
    }

    /** JPEG shifts colours a little: the nearer of red and blue. */
    private static int nearest(int pixel) {
        // On a tie the pixel counts as blue.
        return Color.red(pixel) > Color.blue(pixel) ? Color.RED : Color.BLUE;
    }
}
