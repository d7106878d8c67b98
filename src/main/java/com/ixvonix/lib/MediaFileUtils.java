/*
 * Media and cache file helpers. getCacheFile picks a cache root from a fallback chain: a fixed
 * directory under the external storage root, then the first app-specific external cache directory,
 * then internal cache. It then creates the named subdirectory under that root. getDataColumn reads
 * the _data column of a content URI. insertImage adds a media store image row first, then writes
 * the bitmap into it as JPEG, and deletes the row if anything fails.
 */
package com.ixvonix.lib;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;

/**
 * 多媒体文件处理工具类
 *
 */
public class MediaFileUtils {
    
    public static final int ZERO = 0;
    
    /**
     * Returns true when the path already is a directory. Otherwise it returns the mkdirs result,
     * which is false if a plain file already occupies the path.
     */
    public static boolean ensureDirectory(File directory) {
        if (!directory.exists() || !directory.isDirectory()) {
            return directory.mkdirs();
        }
        return true;
    }
    
    /**
     * 获得缓存路径
     *
     * @param context Context
     * @return Cache File
     */
    public static File getCacheFile(Context context, String dirName) {
        File cacheDir = null;
        try {
            // This choice is used only if the directory already exists or can be created. Any
            // exception is printed and falls through to the next choice.
            final String path =
                    Environment.getExternalStorageDirectory()
                            + "/Android/data/com.free.jigsaw.puzzles.games.halloween/cache";
            File externalDir = new File(path);
            if (externalDir.exists() && externalDir.isDirectory() || externalDir.mkdirs()) {
                cacheDir = externalDir;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (cacheDir == null) {
            try {
                // Only the first external cache directory is considered. Entries in this array can
                // be null when a volume is unavailable, hence the null check.
                File[] externalCacheDirs = context.getExternalCacheDirs();
                if (externalCacheDirs != null && externalCacheDirs.length > 0) {
                    File externalCacheDir = externalCacheDirs[0];
                    if (externalCacheDir != null) {
                        ensureDirectory(externalCacheDir);
                        cacheDir = externalCacheDir;
                    }
                }
            } catch (Throwable throwable) {
            }
            // Internal cache is the last resort, so cacheDir is non-null from here on.
            if (cacheDir == null) {
                cacheDir = context.getCacheDir();
            }
        }
        File file = new File(cacheDir, dirName);
        // The mkdirs result is not checked, so the returned path may not exist if creation failed.
        ensureDirectory(file);
        return file;
    }

    /**
     * 查询多媒体文件的 _data 列
     *
     * @param context     Context
     * @param uri         Uri
     * @param selection   String
     * @param selectionArgs String[]
     * @return String
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                         String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try {
            // Only the _data column is projected. The cursor is closed in the finally block even
            // when returning from inside the try.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // This throws if the provider does not expose _data, and the exception reaches the
                // caller.
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 将指定bitmap 保存到系统相册
     *
     * @param cr     contentResolver
     * @param source bitmap
     * @param title  Title
     * @param description Description
     * @return Uri string，if null failure
     */
    public static final String insertImage(ContentResolver cr, Bitmap source, String title,
            String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        Uri url = null;

        try {
            // The row is inserted before any pixels are written, so each failure path below must
            // delete it to avoid leaving an empty entry.
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (url == null) {
                return null;
            }
            if (source != null) {
                OutputStream imageOut = cr.openOutputStream(url);
                try {
                    // The bitmap is written as JPEG at quality 90. The stream is closed even if
                    // compress throws.
                    source.compress(Bitmap.CompressFormat.JPEG, 90, imageOut);
                } finally {
                    imageOut.close();
                }
                long id = ContentUris.parseId(url);
                // This asks the media store for a mini thumbnail of the new image. The returned
                // bitmap is discarded.
                MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
            } else {
                // A null bitmap cannot fill the row, so the row is removed and null is returned.
                cr.delete(url, null, null);
                url = null;
            }
        } catch (Exception e) {
            // Any exception, including a failed open or close, deletes the partly written row and
            // makes the method return null.
            if (url != null) {
                cr.delete(url, null, null);
                url = null;
            }
        }

        return url != null ? url.toString() : null;
    }
}
