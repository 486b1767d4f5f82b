/*
 * Declares a second group of backend calls as a Retrofit interface, built the same way as
 * ClassService. Each method becomes a form-encoded POST to yingyuapp/api/service, with the
 * caller's string sent as the json form field. Each returns an RxJava 1 Observable that makes the
 * request only on subscription. The Java parameter names differ from method to method (ads,
 * nianji, banjilist, app and others), but only the @Field key reaches the server. Every call
 * therefore sends the same field name, and the JSON contents alone pick the operation.
 */
package com.dorrivik.englishlearn.httpservice;

import com.dorrivik.englishlearn.bean.home.BanjiMessBean;
import com.dorrivik.englishlearn.bean.home.BannerBean;
import com.dorrivik.englishlearn.bean.home.CepingBean;
import com.dorrivik.englishlearn.bean.home.Chengshi;
import com.dorrivik.englishlearn.bean.home.DingdanDetailBean;
import com.dorrivik.englishlearn.bean.home.DiquBean;
import com.dorrivik.englishlearn.bean.home.DuwuBean;
import com.dorrivik.englishlearn.bean.home.DuwuDetailBean;
import com.dorrivik.englishlearn.bean.home.KechengBean;
import com.dorrivik.englishlearn.bean.home.KechengDetailBean;
import com.dorrivik.englishlearn.bean.home.LaoshiDetailBean;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HomeService {
    /**
     * 获取广告图
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<BannerBean>>> getAdList(@Field("json") String ads);

    /**
     * 获取年级
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<NianjiBean>>> getNianJiList(@Field("json") String nianji);

    /**
     * 获取banjilist
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<KechengBean>>> getBanJiList(@Field("json") String banjilist);

    /**
     * 课程详情
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<KechengDetailBean> getBanJiById(@Field("json") String banjiById);

    /**
     * 获取课程
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<KechengBean>>> getKeChengList(@Field("json") String kecheng);

    /**
     * 获取老师详情
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<LaoshiDetailBean> getLaoShi(@Field("json") String laoshi);

    /**
     * 获取banji类型
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<NianjiBean>>> getTypeList(@Field("json") String getTypeList);

    /**
     * 获取校区
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<DiquBean>>> getXiaoQuList(@Field("json") String getXiaoQuList);

    /**
     * 获取读物
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<DuwuBean>>> getDuWuList(@Field("json") String getDuWuList);

    /**
     * 获取读物详情
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<DuwuDetailBean> getDuWuDetail(@Field("json") String getDuWuDetail);

    /**
     * 获取学期
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<NianjiBean>>> getXueQiList(@Field("json") String getXueQiList);

    /**
     * 获取已开班级
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<NianjiBean>>> getBanCiList(@Field("json") String getBanCiList);

    /**
     * 获取班级测评
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<CepingBean>>> getBanJiCePing(@Field("json") String banjiCiping);

    /**
     * 预约班级
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> yuYueBanJi(@Field("json") String yuYueBanJi);

    /**
     * 获取课目
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<NianjiBean>>> getKeMuList(@Field("json") String getKeMuList);

    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<DingdanDetailBean> payOrder(@Field("json") String payOrder);

    /**
     * 班级消息提示
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<BanjiMessBean>>> getBanJiMessage(@Field("json") String getBanJiMessage);

    /***
     * 通知关闭
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> closeBanJiMessage(@Field("json") String closeBanJiMessage);

    /***
     * 获取城市
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<Chengshi>>> getCityByBanJi(@Field("json") String app);

    /***
     * 线下报名
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> xianXiaBaoMing(@Field("json") String app);

    /***
     * 线上报名
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> xianShangBaoMing(@Field("json") String app);

}
