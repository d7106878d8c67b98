package com.norsalix.art.request;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface of the country-config server (ApiServices.colorApiForCountry): which countries
 * get the splash store.
 */
public interface ColorApiForCountryConfig {

    @GET("countryConfig")
    Call<CountryConfigResponse> get();
}
