/*
 * Coroutine body that uploads a picked image. It first turns the content or file URI into a file
 * system path, branching on document-provider authority, then on the content or file scheme. The
 * file at that path is then sent as a multipart form field named "file" through the color API. The
 * server reply is left to UploadUgcCallback, which runs asynchronously and finishes the crop
 * activity.
 */
package com.ixvonix.lib;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.request.ColorApi;
import com.norsalix.art.request.RequestManager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.norsalix.art.activity.CropActivity$uploadUgcTask$1", f = "CropActivity.kt", l = {}, m = "invokeSuspend")
public final class UploadUgcTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CropActivity activity;
    public final Uri uri;

    public UploadUgcTask(CropActivity cropActivity, Uri uri2, Continuation<? super UploadUgcTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = cropActivity;
        this.uri = uri2;
    }

    // Creates a fresh instance bound to the same activity and URI, as the coroutine machinery
    // requires for each start.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new UploadUgcTask(this.activity, this.uri, (Continuation<? super UploadUgcTask>) (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        UploadUgcTask task = new UploadUgcTask(this.activity, this.uri, continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Uri uri2 = null;
        // Rethrows if the value passed in is a failed Result, before any URI work starts.
        ResultKt.throwOnFailure(obj);
        CropActivity cropActivity = this.activity;
        Uri uri3 = this.uri;
        int zero = MediaFileUtils.ZERO;
        boolean isDocumentUri = DocumentsContract.isDocumentUri(cropActivity, uri3);
        String str = null;
        if (isDocumentUri) {
            if ("com.android.externalstorage.documents".equals(uri3.getAuthority())) {
                // A document id such as "primary:DCIM/a.jpg" splits into "primary" and
                // "DCIM/a.jpg", giving the external storage directory plus "/DCIM/a.jpg"; ids for
                // other volumes leave str unset.
                String[] str2 = DocumentsContract.getDocumentId(uri3).split(":");
                if ("primary".equalsIgnoreCase(str2[0])) {
                    str = Environment.getExternalStorageDirectory() + "/" + str2[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri3.getAuthority())) {
                // The document id is parsed as a long and appended to the public downloads URI,
                // and the data column of that row becomes the path; an id that is not numeric
                // throws NumberFormatException.
                str = MediaFileUtils.getDataColumn(cropActivity, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri3))), (String) null, (String[]) null);
            } else if ("com.android.providers.media.documents".equals(uri3.getAuthority())) {
                // An id such as "image:42" picks the images table and queries _id=42, while video
                // and audio pick their own tables and other types leave uri2 null.
                String[] split = DocumentsContract.getDocumentId(uri3).split(":");
                String str3 = split[0];
                if ("image".equals(str3)) {
                    uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(str3)) {
                    uri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(str3)) {
                    uri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                str = MediaFileUtils.getDataColumn(cropActivity, uri2, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri3.getScheme())) {
            // For this authority the last path segment is taken as the path itself, with no data
            // column query.
            if ("com.google.android.apps.photos.content".equals(uri3.getAuthority())) {
                str = uri3.getLastPathSegment();
            } else {
                str = MediaFileUtils.getDataColumn(cropActivity, uri3, (String) null, (String[]) null);
            }
        } else if ("file".equalsIgnoreCase(uri3.getScheme())) {
            // File URIs already hold the path, so it is used as is.
            str = uri3.getPath();
        }
        File file = new File(str);
        // The whole file becomes one part named "file", labelled with the file's own name and the
        // multipart/form-data media type.
        MultipartBody.Part createFormData = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        ColorApi colorApi = RequestManager.INSTANCE.getColorApi();
        Intrinsics.checkNotNullExpressionValue(createFormData, "body");
        // enqueue returns at once, and the callback handles both the reply and the transport
        // failure.
        colorApi.uploadUgcTask(createFormData).enqueue(new UploadUgcCallback(this.activity));
        return Unit.INSTANCE;
    }
}
