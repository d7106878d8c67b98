/*
 * Stands in for the Android Support Library's android.support.media.ExifInterface
 * (com.android.support:exifinterface, not served by Maven Central), which
 * subsampling-scale-image-view 3.10.0 reads a picture file's orientation with.
 * It is the AndroidX ExifInterface under the old name.
 */
package android.support.media;

import java.io.IOException;

public class ExifInterface extends androidx.exifinterface.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
