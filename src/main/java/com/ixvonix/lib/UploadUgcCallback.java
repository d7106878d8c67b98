/*
 * Receives the server reply to a UGC image upload started from the crop screen. A body with data
 * becomes a PaintingTaskBrief owned by the signed-in user. The brief is stored on a background
 * thread, local resource lists are refreshed and a resource cache entry is made if missing. The
 * user is then sent to the works list with a success toast and an analytics event. A missing body
 * or missing data, like a transport failure, shows a network-failure toast. Every path ends by
 * finishing the crop activity.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.net.Uri;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.Owner;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PostUgcResult;
import com.norsalix.art.request.ResultData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class UploadUgcCallback implements Callback<ResultData<PostUgcResult>> {

    public final CropActivity activity;

    public UploadUgcCallback(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onResponse(Call<ResultData<PostUgcResult>> call, Response<ResultData<PostUgcResult>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // body() is null for a non-successful HTTP reply, so that case falls through to the
        // failure toast along with a body whose data is null.
        ResultData<PostUgcResult> body = response.body();
        PostUgcResult postUgcResult = null;
        if (body != null) {
            postUgcResult = (PostUgcResult) body.data;
        }
        if (postUgcResult != null) {
            com.yalantis.ucrop.view.CropImageView gestureCropImageView = this.activity.mGestureCropImageView;
            // finish starts empty and is replaced only when a user photo URI is available, so the
            // owner never gets a null photo string.
            String finish = "";
            // The crop view must already be set up, or this throws before anything is stored.
            if (gestureCropImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
                throw null;
            }
            int i = 0;
            // A target aspect ratio above 1.0 gives 2 and anything else gives 0, so 16:9 (about
            // 1.78) gives 2 while a square 1.0 gives 0.
            if (gestureCropImageView.getTargetAspectRatio() > 1.0f) {
                i = 2;
            }
            String id = postUgcResult.getId();
            String finish2 = postUgcResult.getFinish();
            String previewFinish = postUgcResult.getPreviewFinish();
            long createdAt = postUgcResult.getCreatedAt();
            AccountAuth googleSignInHolder = AccountAuth.INSTANCE;
            String signedInUserId = AccountAuth.signedInUserId;
            // The cached user id is loaded from global prefs when it is null and written back to
            // AccountAuth, so later calls skip the prefs read; if still missing, it becomes the
            // empty string.
            if (signedInUserId == null) {
                MiscPrefs sharedPrefs = MiscPrefs.instance;
                if (sharedPrefs.containsGlobalKey("pref_firebase_sign_in_user_id")) {
                    AccountAuth.signedInUserId = sharedPrefs.getGlobalString("pref_firebase_sign_in_user_id");
                }
                signedInUserId = AccountAuth.signedInUserId;
            }
            if (signedInUserId == null) {
                signedInUserId = "";
            }
            String userDisplayName = googleSignInHolder.getUserDisplayName(this.activity);
            if (userDisplayName == null) {
                userDisplayName = "";
            }
            Uri userPhotoUrl = googleSignInHolder.getUserPhotoUrl(this.activity);
            if (userPhotoUrl != null) {
                String uri = userPhotoUrl.toString();
                if (uri != null) {
                    finish = uri;
                }
            }
            Owner owner = new Owner(signedInUserId, userDisplayName, finish);
            Owner owner2 = owner;
            // The id, preview and finish URLs and the creation time come from the server, and i
            // and the owner come from the steps above, while the remaining fields get empty
            // strings, nulls, zeros or the class's default constants.
            PaintingTaskBrief paintingTaskBrief = new PaintingTaskBrief(id, "", null, null, "", null, previewFinish, finish2, null, PaintingTaskBrief.SUBSCRIPT_NONE, "", PaintingTaskBrief.SHOW_VIDEO_AD_OFF, 0, i, null, PaintingTaskBrief.COLOR_DEFAULT, null, null, PaintingTaskBrief.DOWNLOAD_NUMBER, 0, null, null, null, null, null, createdAt, 0, owner2, PaintingTaskBrief.BLIND_TYPE_NORMAL);
            // This marks the brief as the user's own upload, unlike tasks received from the server
            // catalogue.
            paintingTaskBrief.setUgcOwn(true);
            AppContainer.Statics companion = AppContainer.Statics;
            InsertTaskAction insertAction = new InsertTaskAction(paintingTaskBrief);
            // Store the uploaded task off the main thread and observe the result on the main thread
            io.reactivex.Completable.fromAction(insertAction).subscribeOn(SchedulerHolder.ioScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TaskInsertObserver());
            companion.refreshLocalTaskResources(false);
            companion.refreshLocalUgcUploadResources();
            Application application = this.activity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "this@CropActivity.application");
            String taskId = paintingTaskBrief.getId();
            // A cache entry is made only when none exists for this id, so an existing entry is
            // never replaced.
            if (AppContainer.taskResources.get(taskId) == null) {
                TaskResourceCache taskResource = companion.createTaskResource(application, taskId, paintingTaskBrief);
                AppContainer.taskResources.put(taskId, taskResource);
            }
            AppStats.INSTANCE.signInFromActivity(this.activity, "type_resource");
            // The works list is opened with the value 3 passed to createMyWorksIntent.
            this.activity.startActivity(PaintingTaskListActivity.Companion.createMyWorksIntent(this.activity, Integer.valueOf(3)));
            ToastHelper.INSTANCE.makeText(this.activity, (int) R.string.ugc_upload_successful_message, 0).show();
            Analytics.logEvent("UGC_UploadButton_Success");
        } else {
            ToastHelper.INSTANCE.makeText(this.activity, (int) R.string.ugc_upload_network_failed_message, 0).show();
        }
        // The crop activity is finished after both the success and the failure branch.
        this.activity.finish();
    }

    @Override
    public void onFailure(Call<ResultData<PostUgcResult>> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // A transport failure shows the same toast as a reply with no data, then closes the crop
        // screen.
        ToastHelper.INSTANCE.makeText(this.activity, (int) R.string.ugc_upload_network_failed_message, 0).show();
        this.activity.finish();
    }
}
