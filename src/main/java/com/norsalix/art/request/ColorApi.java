/*
 * Retrofit description of the coloring content service. Most calls return a ResultData wrapper
 * around a model type. Paged lists take pageNum and pageSize query parameters. postEventReport and
 * search send their argument as a request body, and uploadUgcTask sends a multipart part. The
 * user-content actions like, delete and report are plain GET requests whose ResultData carries a
 * string.
 */
package com.norsalix.art.request;

import com.norsalix.art.model.BlockedRes;
import com.norsalix.art.model.DailyItemList;
import com.norsalix.art.model.EventItemList;
import com.norsalix.art.model.EventReport;
import com.norsalix.art.model.EventReportResult;
import com.norsalix.art.model.HotWords;
import com.norsalix.art.model.ModuleContentItems;
import com.norsalix.art.model.ModuleEvent;
import com.norsalix.art.model.ModuleList;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.model.PostUgcResult;
import com.norsalix.art.model.RecTaskBriefList;
import com.norsalix.art.model.SearchQuery;
import com.norsalix.art.model.SearchResult;
import com.norsalix.art.model.UserNum;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ColorApi {

    @GET("coloring/getDailyVersion2List")
    Call<ResultData<DailyItemList>> getDailyList(@Query("beforeDay") String beforeDay, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("coloring/getResourceListByDailyCateKey")
    Call<ResultData<PaintingTaskBriefList>> getDailyPaintingTaskList(@Query("cateKey") String level);

    @GET("coloring/getResourceListByCateKey")
    Call<ResultData<PaintingTaskBriefList>> getPaintingTaskList(@Query("cateKey") String cateKey, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("coloring/getHotTags")
    Call<ResultData<HotWords>> getHotWordsList();

    @GET("coloring/getFBEventList")
    Call<ResultData<EventItemList>> getEventList();

    @GET("coloring/getModules")
    Call<ResultData<ModuleList>> getModules(@Query("layoutKey") String layoutKey);

    @GET("coloring/getModuleItems")
    Call<ResultData<ModuleContentItems>> getModuleItems(@Query("moduleKey") String moduleKey, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("coloring/getGroupResourceListByThemeKey")
    Call<ResultData<ModuleEvent>> getModuleEvent(@Query("themeKey") String groupKey);

    @POST("coloring/eventReport")
    Call<EventReportResult> postEventReport(@Body EventReport event);

    @GET("coloring/getDelResource")
    Call<ResultData<BlockedRes>> getDelResource();

    @POST("coloring/searchResource")
    Call<ResultData<SearchResult>> search(@Body SearchQuery searchQuery);

    @GET("coloring/getRecResourcesByRes")
    Call<ResultData<RecTaskBriefList>> getRecommendTaskList(@Query("resKey") String resKey, @Query("vip") int vip);

    @Multipart
    @POST("coloring/ugcUpload")
    Call<ResultData<PostUgcResult>> uploadUgcTask(@Part MultipartBody.Part ugcTask);

    @GET("coloring/getUgcList")
    Call<ResultData<PaintingTaskBriefList>> getUgcTaskList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("coloring/getMyUgcList")
    Call<ResultData<PaintingTaskBriefList>> getMyUgcList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("coloring/getPopularUgcList")
    Call<ResultData<PaintingTaskBriefList>> getPopularUgcList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("coloring/like")
    Call<ResultData<String>> likeUgc(@Query("id") String id, @Query("type") int type);

    @GET("coloring/ugcDel")
    Call<ResultData<String>> deleteUgc(@Query("ids") String ids);

    @GET("coloring/report")
    Call<ResultData<String>> reportUgc(@Query("id") String id);

    @GET("coloring/getUserNum")
    Call<ResultData<UserNum>> getUserNum();
}
