/*
 * Retrofit description of a key/value store used to sync save-game sections. Every section shares
 * three endpoints: GET api/store/get with a key, a form POST to api/store/put that sends the value
 * as a field, or a multipart POST to api/store/putZip for sections uploaded as a file part. The
 * sections differ only in the key the caller passes and in the type the response is parsed into.
 * Most reads are parsed as AuthResultData, whose data.value holds the stored string; the resource
 * and execute-state reads are parsed straight into their save-game types.
 */
package com.norsalix.art.request;

import com.norsalix.art.model.EventReportResult;
import com.norsalix.art.model.SaveGameJigsawExecuteData;
import com.norsalix.art.model.SaveGameResourceData;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AuthApi {

    @GET("api/store/get")
    Call<AuthResultData> getGift(@Query("key") String key);

    @FormUrlEncoded
    @POST("api/store/put")
    Call<EventReportResult> postGift(@Query("key") String key, @Field("value") String value);

    @GET("api/store/get")
    Call<AuthResultData> getHints(@Query("key") String key);

    @FormUrlEncoded
    @POST("api/store/put")
    Call<EventReportResult> postHints(@Query("key") String key, @Field("value") String value);

    @GET("api/store/get")
    Call<SaveGameResourceData> getResourceState(@Query("key") String key);

    @Multipart
    @POST("api/store/putZip")
    Call<EventReportResult> postResourceState(@Query("key") String key, @Part MultipartBody.Part value);

    @GET("api/store/get")
    Call<AuthResultData> getAchievement(@Query("key") String key);

    @FormUrlEncoded
    @POST("api/store/put")
    Call<EventReportResult> postAchievement(@Query("key") String key, @Field("value") String value);

    @GET("api/store/get")
    Call<AuthResultData> getDiamondCount(@Query("key") String key);

    @FormUrlEncoded
    @POST("api/store/put")
    Call<EventReportResult> postDiamondCount(@Query("key") String key, @Field("value") String value);

    @GET("api/store/get")
    Call<AuthResultData> getDeviceInfo(@Query("key") String key);

    @FormUrlEncoded
    @POST("api/store/put")
    Call<EventReportResult> postDeviceInfo(@Query("key") String key, @Field("value") String value);

    @GET("api/store/get")
    Call<AuthResultData> getSetting(@Query("key") String key);

    @FormUrlEncoded
    @POST("api/store/put")
    Call<EventReportResult> postSetting(@Query("key") String key, @Field("value") String value);

    @GET("api/store/get")
    Call<AuthResultData> getSharedPreference(@Query("key") String key);

    @FormUrlEncoded
    @POST("api/store/put")
    Call<EventReportResult> postSharedPreference(@Query("key") String key, @Field("value") String value);

    @GET("api/store/get")
    Call<AuthResultData> getUnlockTaskInfo(@Query("key") String key);

    @FormUrlEncoded
    @POST("api/store/put")
    Call<EventReportResult> postUnlockTaskInfo(@Query("key") String key, @Field("value") String value);

    @GET("api/store/get")
    Call<SaveGameJigsawExecuteData> getExecuteStates(@Query("key") String key);

    @Multipart
    @POST("api/store/putZip")
    Call<EventReportResult> postExecuteStates(@Query("key") String key, @Part MultipartBody.Part value);
}
