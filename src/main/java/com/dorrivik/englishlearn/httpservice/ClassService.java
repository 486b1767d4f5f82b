/*
 * Declares a group of calls to the app's backend as a Retrofit interface, whose implementation a
 * Retrofit instance generates. Each method becomes one form-encoded POST to the shared relative
 * path yingyuapp/api/service, and the caller's string travels in a single form field named json.
 * Every method uses the same URL and the same field, so the server can tell the operations apart
 * only by what that JSON string contains. The interface neither builds nor checks the string.
 * Replies come back as RxJava 1 Observables, so no request is sent until something subscribes.
 */
package com.dorrivik.englishlearn.httpservice;

import com.dorrivik.englishlearn.bean.banji.BanjiBean;
import com.dorrivik.englishlearn.bean.banji.CGjifenBean;
import com.dorrivik.englishlearn.bean.banji.ChuangguanBean;
import com.dorrivik.englishlearn.bean.banji.ChuangguanJieguoBean;
import com.dorrivik.englishlearn.bean.banji.CuotiDetailBean;
import com.dorrivik.englishlearn.bean.banji.GroupNumBean;
import com.dorrivik.englishlearn.bean.banji.JiangyiDetailBean;
import com.dorrivik.englishlearn.bean.banji.JiaocaiBean;
import com.dorrivik.englishlearn.bean.banji.JiaocaiDetailBean;
import com.dorrivik.englishlearn.bean.banji.KaoqingBean;
import com.dorrivik.englishlearn.bean.banji.KechengBiaoBean;
import com.dorrivik.englishlearn.bean.banji.SameBanjiBean;
import com.dorrivik.englishlearn.bean.banji.TiaokeBean;
import com.dorrivik.englishlearn.bean.banji.TijiaoZuoyeDetailBean;
import com.dorrivik.englishlearn.bean.banji.ZhongdianBean;
import com.dorrivik.englishlearn.bean.banji.ZuoyeBean;
import com.dorrivik.englishlearn.bean.banji.ZuoyeJifenBean;
import com.dorrivik.englishlearn.bean.banji.ZuoyeTixingBean;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Replies come in three shapes. Calls that return collections get ApiResult wrapping a List. Calls
 * such as saveUserTiku, addZuoYe, editCuoTi and evaluateJiangYi get a plain BaseResult.
 * Single-record calls get a bare bean such as CuotiDetailBean, ChuangguanJieguoBean,
 * JiaocaiDetailBean or KaoqingBean. The converter on the Retrofit instance maps the body onto
 * whatever type is declared, so changing a return type changes how that endpoint's reply is
 * parsed. Returning rx.Observable needs an RxJava 1 call adapter on that instance, and each new
 * subscription sends a new request. getZuoYe and getCGList share ZuoyeTixingBean, and three list
 * calls reuse NianjiBean from the home package.
 */
public interface ClassService {
    /**
     * 获取学生作业
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<TijiaoZuoyeDetailBean>>> getUserZuoYe(@Field("json") String json);

    /**
     * 作业库列表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<ZuoyeBean>>> getZuoYeList(@Field("json") String json);

    /**
     * 获取作业题目
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<ZuoyeTixingBean>>> getZuoYe(@Field("json") String json);

    /**
     * 提交预习作业
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> saveUserTiku(@Field("json") String json);

    /**
     * 创建教研作业
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> addZuoYe(@Field("json") String json);
    /**
     * 创建调课
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> addTiaoKe(@Field("json") String json);

    /**
     * 调课列表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<TiaokeBean>>> getTiaoKeList(@Field("json") String json);
    /**
     * 获取闯关分数
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<GroupNumBean>>> getGroupNum(@Field("json") String json);

    /**
     * 获取用户班级
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<BanjiBean>>> getUserBanJi(@Field("json") String json);

    /**
     * 获取用户错题本年级
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<NianjiBean>>> getCuoTiList(@Field("json") String json);

    /**
     * 获取用户错题本
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<CuotiDetailBean> getCuoTibyId(@Field("json") String json);

    /**
     * 修改错题
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> editCuoTi(@Field("json") String json);
    /**
     * 获取重点
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<ZhongdianBean>>> getZhongDianList(@Field("json") String json);

    /**
     * 获取作业积分排名列表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<ZuoyeJifenBean>>> getZuoYePingFenList(@Field("json") String json);

    /**
     * 获取用户闯关题目
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<ChuangguanBean>>> getUserChuangguanList(@Field("json") String json);

    /**
     * 获取用户闯关成绩
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ChuangguanJieguoBean> getUserCGResult(@Field("json") String json);

    /**
     * 提交闯关考试
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> saveUserCGTiku(@Field("json") String json);

    /**
     * 用户闯关积分排名
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<CGjifenBean>>> getCGPaiMing(@Field("json") String json);
    /**
     * 获取用户闯关列表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<ZuoyeTixingBean>>> getCGList(@Field("json") String json);
    /**
     * 获取用户今明课表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<KechengBiaoBean>>> getBanJiKeChengBiao(@Field("json") String json);

    /**
     * 教研
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<NianjiBean>>> getJiaoCaiTypeList(@Field("json") String json);

    /**
     * 获取教研年纪的内容列表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<JiaocaiBean>>> getJiaoCaiList(@Field("json") String json);

    /**
     * 获取教研详情
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<JiaocaiDetailBean> getJiaoCai(@Field("json") String json);

    /**
     * 获取讲义列表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<NianjiBean>>> getJiangYiList(@Field("json") String json);

    /**
     * 获取讲义详情
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<JiangyiDetailBean> getJiangYi(@Field("json") String json);
    /**
     * 评价讲义
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> evaluateJiangYi(@Field("json") String json);

    /**
     * 获取考勤
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<KaoqingBean> getKaoQin(@Field("json") String json);

    /**
     * 获取同班用户
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<SameBanjiBean>>> getSameBanList(@Field("json") String json);

    /**
     * 修改教材详情
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> editJiaoCai(@Field("json") String json);
}
