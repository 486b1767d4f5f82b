/*
 * Declares a single Retrofit endpoint that fetches notifications by posting the form field "json"
 * to the shared service path and parsing an ApiResult list.
 */
package com.dorrivik.englishlearn.httpservice;

import com.dorrivik.englishlearn.bean.mess.XitongXiaoxiBean;
import com.dorrivik.englishlearn.http.ApiResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MessageService {
    /**
     * 获取通知
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<XitongXiaoxiBean>>> getTongZhiList(@Field("json") String json);
}
