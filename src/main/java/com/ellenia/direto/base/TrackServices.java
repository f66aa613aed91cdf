/*
 * Retrofit interface that posts one analytics event map as the request body to "events".
 */
package com.ellenia.direto.base;

import com.ellenia.direto.model.wrapper.SimplestResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface TrackServices {

    @POST("events")
    Observable<SimplestResponse> track(@Body Map<String, Object> event);
}
