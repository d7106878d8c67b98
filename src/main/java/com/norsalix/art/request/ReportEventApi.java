package com.norsalix.art.request;

import com.norsalix.art.model.ReportEvent;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The developer event-report host (the "http://<ip>:8082/" stored by the developer tools): each
 * tracked event, name and JSON parameters, is posted as one ReportEvent.
 */
public interface ReportEventApi {
    @POST("event")
    Call<Void> postEvent(@Body ReportEvent event);
}
