/*
 * Declares Retrofit endpoints for account access: login, registration, third-party login, password
 * recovery, and sending and checking SMS codes. Each posts the form field "json" to the shared
 * service path and yields an Observable of BaseResult.
 */
package com.dorrivik.englishlearn.httpservice;

import com.dorrivik.englishlearn.http.BaseResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * userThirdLogin and thirdLogin declare identical requests, so two calls here differ only by the
 * JSON string passed. Nothing is sent until the returned Observable is subscribed.
 */
public interface UserService {
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> userLogin(@Field("json") String login);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> userRegister(@Field("json") String register);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> userThirdLogin(@Field("json") String thirdLogin);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> findUserPassword(@Field("json") String findUserPassword);
    /**
     *检测验证码
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> checkSms(@Field("json") String checkSms);

    /**
     *发送验证码
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> sendSms(@Field("json") String sendSms);

    /**
     *第三方登录
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> thirdLogin(@Field("json") String thirdLogin);
}
