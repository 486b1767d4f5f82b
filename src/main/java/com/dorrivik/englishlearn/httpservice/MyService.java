/*
 * Declares Retrofit endpoints for the account area. They cover profile, password and phone edits,
 * class lists and class transfers, course orders, questions, campuses, provinces, versions and
 * points recharge. They also cover a goods shop with orders, payment by points, refunds,
 * cancellations and changes. Every method except addimgs posts one form field "json" to
 * "yingyuapp/api/service", so the operation is chosen only by the JSON content the caller builds.
 * addimgs instead sends a multipart request to "yingyuapp/api/addimgs". Responses arrive as RxJava
 * Observables of an ApiResult list, a BaseResult, or a dedicated bean such as DingdanBean from
 * saveOrder.
 */
package com.dorrivik.englishlearn.httpservice;

import com.dorrivik.englishlearn.bean.home.KechengBean;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.bean.mine.BanbenBean;
import com.dorrivik.englishlearn.bean.mine.DingdanBean;
import com.dorrivik.englishlearn.bean.mine.GoodsBean;
import com.dorrivik.englishlearn.bean.mine.GoodsDetailBean;
import com.dorrivik.englishlearn.bean.mine.GoodsOrderBean;
import com.dorrivik.englishlearn.bean.mine.GoodsOrderDetailBean;
import com.dorrivik.englishlearn.bean.mine.JifenBean;
import com.dorrivik.englishlearn.bean.mine.KeChengdingdanBean;
import com.dorrivik.englishlearn.bean.mine.KechengDingdanDetailBean;
import com.dorrivik.englishlearn.bean.mine.PostBean;
import com.dorrivik.englishlearn.bean.mine.ShengBean;
import com.dorrivik.englishlearn.bean.mine.TiaoBanBean;
import com.dorrivik.englishlearn.bean.mine.UserMessageBean;
import com.dorrivik.englishlearn.bean.mine.WenTiBean;
import com.dorrivik.englishlearn.bean.mine.WenTiDetailBean;
import com.dorrivik.englishlearn.bean.mine.XiaoquDituBean;
import com.dorrivik.englishlearn.bean.mine.YaoqingBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * In addimgs, each entry of either PartMap becomes one multipart part named by its key, with the
 * RequestBody supplying content type and bytes. Both maps feed the same request, so a key present
 * in both yields two parts with that name rather than one replacing the other. Retrofit rejects a
 * null key or null value in either map with an IllegalArgumentException when the request is built.
 * All other methods here share a single path and field name, so adding an endpoint needs only a
 * new method and the matching JSON from the caller.
 */
public interface MyService {
    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> editUserInfo(@Field("json") String json);
    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<UserMessageBean> getUserInfo(@Field("json") String json);

    /**
     * 获取用户班级列表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<KechengBean>>> getUserBanJiList(@Field("json") String json);
    /**
     * 获取用户订单列表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<KeChengdingdanBean>>> getkeChengOrderList(@Field("json") String json);
    /**
     * 获取相同用户班级
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<KechengBean>>> getSameUserBanList(@Field("json") String json);
    /**
     * 获取问题列表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<WenTiBean>>> getQuestionList(@Field("json") String json);
    /**
     * 获取校区列表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<XiaoquDituBean>>> getXiaoQuLists(@Field("json") String json);
    /**
     * 修改用户密码
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> editUserPassword(@Field("json") String json);
    /**
     * 添加意见反馈
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> addAdvise(@Field("json") String json);
    /**
     * 修改用户电话号码
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> editUserPhone(@Field("json") String json);
    /**
     * get版本号
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<BanbenBean>>> getVersionList(@Field("json") String json);
    /**
     * get联系客服
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> getCustomer(@Field("json") String json);
    /**
     * get邀请
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<YaoqingBean> yaoqingUser(@Field("json") String json);
    /**
     * get省份
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<ShengBean>>> getShengList(@Field("json") String json);
    /**
     * get问题
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<WenTiDetailBean> getQuestion(@Field("json") String json);
    /**
     * get用户充值积分表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<JifenBean>>> getRecharegeList(@Field("json") String json);
    /**
     * get用户订单
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<KechengDingdanDetailBean> getUserOrder(@Field("json") String json);
    /**
     * 用户调班
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> tiaoban(@Field("json") String json);
    /**
     * get调班表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<TiaoBanBean>>> getUserTiaoBanList(@Field("json") String json);

    /**
     * get商品类型
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<NianjiBean>>> getGoodsTypeList(@Field("json") String json);

    /**
     * get商品类型列表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<GoodsBean>>> getGoodsList(@Field("json") String json);

    /**
     * get模糊检索商品
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<GoodsBean>>> getGoodsListByName(@Field("json") String json);

    /**
     * get商品详情
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<GoodsDetailBean> getGoodsById(@Field("json") String json);

    /**
     *存储订单
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<DingdanBean> saveOrder(@Field("json") String json);

    /**
     * 退款
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> refundOrder(@Field("json") String json);

    /**
     * 积分支付
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> payScoreOrder(@Field("json") String json);
    /**
     * 获取商品订单列表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<GoodsOrderBean>>> getOrderList(@Field("json") String json);

    /**
     * 获取商品订单详情
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<GoodsOrderDetailBean> getOrderDetail(@Field("json") String json);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> cancelOrder(@Field("json") String json);

    /**
     * 变更订单
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> changeOrder(@Field("json") String json);

    /**
     * 上传图片
     */
    @Multipart
    @POST("yingyuapp/api/addimgs")
    Observable<PostBean> addimgs(
            @PartMap Map<String, RequestBody> postBeanMap,
            @PartMap Map<String, RequestBody> map);

}
