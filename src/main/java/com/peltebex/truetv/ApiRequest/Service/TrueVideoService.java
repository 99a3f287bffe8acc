/*
 * Retrofit interface for JSON files under a base URL taken from a string resource: two typed
 * lists, one typed banner object and one raw banner body.
 */
package com.peltebex.truetv.ApiRequest.Service;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Model.BannerTrueIdEntity;
import com.peltebex.truetv.Model.UpcomingEntity;
import com.peltebex.truetv.Model.WhatNewEntity;
import com.peltebex.truetv.R;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TrueVideoService {

    /**
     * Interface fields are static, so this runs when the field is first read and needs
     * CoreApplication's context ready by then; as a Retrofit base URL, the resource must end with
     * a slash.
     */
    String BASE_URL = CoreApplication.getCoreContext().getResources().getString(R.string.firebase_realtime_database);


    @GET("whats_new.json")
    Call<List<WhatNewEntity>> getWhatNew();

    @GET("upcoming.json")
    Call<List<UpcomingEntity>> getUpcoming();

    @GET("tvod_banner.json")
    Call<BannerTrueIdEntity> getBannerMessage();

    /**
     * Returns the unconverted body, so the caller parses it and must close it.
     */
    @GET("trueidtv_banner.json")
    Call<ResponseBody> getBanner();
}
