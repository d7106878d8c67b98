// Stand-in for uCrop's com.yalantis.ucrop.view.TransformImageView (uCrop, not served): the base of the crop view that
// loads the picture behind a Uri (decoded with BitmapFactory, scaled down to at most MAX_BITMAP_SIZE a side, turned
// upright by its EXIF orientation), keeps the Uri the crop is to be written to, and tells its listener once loaded.
// Unlike uCrop it decodes on the calling thread, so a picture that cannot be read throws from setImageUri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends AppCompatImageView {
    /** Longest side the loaded picture is decoded to. */
    public static final int MAX_BITMAP_SIZE = 2048;

    /** Told when the picture set by setImageUri is in the view. */
    public interface TransformImageListener {
        void onLoadComplete();
    }

    private TransformImageListener transformImageListener;
    private Uri imageOutputUri;
    private Bitmap viewBitmap;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        this.transformImageListener = transformImageListener;
    }

    public Uri getImageOutputUri() {
        return imageOutputUri;
    }

    /** The picture as loaded (upright, before any turn or crop); null before setImageUri. */
    public Bitmap getViewBitmap() {
        return viewBitmap;
    }

    /**
     * Loads the picture at imageUri (content:, file: or android.resource:) into the view; the crop will be written to
     * outputUri. Throws when the picture cannot be read or decoded.
     */
    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(imageUri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + imageUri);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_BITMAP_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(imageUri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + imageUri);
        }
        int degrees = 0;
        try (InputStream in = open(imageUri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            // no EXIF (e.g. a PNG): the picture is taken as it is
        }
        if (degrees != 0) {
            Matrix turn = new Matrix();
            turn.setRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true);
        }
        imageOutputUri = outputUri;
        viewBitmap = bitmap;
        setImageBitmap(bitmap);
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }
}
