/*
 * Wraps each MyService call, covering user profile, orders, goods, questions and class-switch
 * requests. Each method fetches the MyService from ApiFactory.getApiFactory() on every call and
 * forwards its arguments unchanged to the method of the same name. It returns that Observable
 * subscribed on Schedulers.io() and observed on AndroidSchedulers.mainThread(), so the work is
 * subscribed off the caller's thread and results, errors and completion reach subscribers on the
 * main thread. Return shapes fall into three kinds: ApiResult wrapping a list, a bare BaseResult,
 * or a bare bean. No fields are declared, and the calls do not depend on one another here.
 */
package com.dorrivik.englishlearn.mode;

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
import com.dorrivik.englishlearn.http.ApiFactory;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.httpservice.MyService;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements MyService, so it can stand wherever that interface is expected while adding the
 * thread switching.
 */
public class ModeMy extends ModeBase implements MyService {
    @Override
    public Observable<UserMessageBean> getUserInfo(String token) {
        // Emits a UserMessageBean directly rather than inside ApiResult, so callers read its
        // fields straight from onNext.
        return ApiFactory.getApiFactory().getMyService().getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> editUserInfo(String token) {
        // All the edit data must be carried in the single string argument, which is passed through
        // without being built or checked here.
        return ApiFactory.getApiFactory().getMyService().editUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits course orders as ApiResult<List<KeChengdingdanBean>>; getUserOrder below returns one
     * KechengDingdanDetailBean without a wrapper.
     */
    @Override
    public Observable<ApiResult<List<KeChengdingdanBean>>> getkeChengOrderList(String token) {
        return ApiFactory.getApiFactory().getMyService().getkeChengOrderList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * cancelOrder, refundOrder and changeOrder all return only a BaseResult. This class reads none
     * of them, so the caller must check the outcome before refreshing any order list.
     */
    @Override
    public Observable<BaseResult> cancelOrder(String token) {
        return ApiFactory.getApiFactory().getMyService().cancelOrder(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<KechengDingdanDetailBean> getUserOrder(String token) {
        return ApiFactory.getApiFactory().getMyService().getUserOrder(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> refundOrder(String token) {
        return ApiFactory.getApiFactory().getMyService().refundOrder(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<ShengBean>>> getShengList(String token) {
        return ApiFactory.getApiFactory().getMyService().getShengList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> changeOrder(String token) {
        return ApiFactory.getApiFactory().getMyService().changeOrder(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits a YaoqingBean rather than a BaseResult, so this action returns typed data to the
     * subscriber.
     */
    @Override
    public Observable<YaoqingBean> yaoqingUser(String token) {
        return ApiFactory.getApiFactory().getMyService().yaoqingUser(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> editUserPhone(String token) {
        return ApiFactory.getApiFactory().getMyService().editUserPhone(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<BanbenBean>>> getVersionList(String token) {
        return ApiFactory.getApiFactory().getMyService().getVersionList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The string reaches the service exactly as given; no hashing or encoding happens in this
     * class.
     */
    @Override
    public Observable<BaseResult> editUserPassword(String token) {
        return ApiFactory.getApiFactory().getMyService().editUserPassword(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> addAdvise(String token) {
        return ApiFactory.getApiFactory().getMyService().addAdvise(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<WenTiBean>>> getQuestionList(String token) {
        return ApiFactory.getApiFactory().getMyService().getQuestionList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<WenTiDetailBean> getQuestion(String token) {
        return ApiFactory.getApiFactory().getMyService().getQuestion(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Despite its name, it emits only a BaseResult, so any data in the reply must be read from
     * that type.
     */
    @Override
    public Observable<BaseResult> getCustomer(String token) {
        return ApiFactory.getApiFactory().getMyService().getCustomer(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<JifenBean>>> getRecharegeList(String token) {
        return ApiFactory.getApiFactory().getMyService().getRecharegeList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * getGoodsList and getGoodsListByName both emit ApiResult<List<GoodsBean>>, so one list
     * adapter can show either result.
     */
    @Override
    public Observable<ApiResult<List<GoodsBean>>> getGoodsList(String token) {
        return ApiFactory.getApiFactory().getMyService().getGoodsList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<NianjiBean>>> getGoodsTypeList(String token) {
        return ApiFactory.getApiFactory().getMyService().getGoodsTypeList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GoodsDetailBean> getGoodsById(String token) {
        return ApiFactory.getApiFactory().getMyService().getGoodsById(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * saveOrder and payScoreOrder are separate requests that this class does not chain. The caller
     * decides their order and must wait for the DingdanBean before issuing any payment that needs
     * it.
     */
    @Override
    public Observable<DingdanBean> saveOrder(String token) {
        return ApiFactory.getApiFactory().getMyService().saveOrder(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<XiaoquDituBean>>> getXiaoQuLists(String token) {
        return ApiFactory.getApiFactory().getMyService().getXiaoQuLists(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> payScoreOrder(String token) {
        return ApiFactory.getApiFactory().getMyService().payScoreOrder(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GoodsOrderDetailBean> getOrderDetail(String token) {
        return ApiFactory.getApiFactory().getMyService().getOrderDetail(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<GoodsOrderBean>>> getOrderList(String token) {
        return ApiFactory.getApiFactory().getMyService().getOrderList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<GoodsBean>>> getGoodsListByName(String token) {
        return ApiFactory.getApiFactory().getMyService().getGoodsListByName(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * getUserBanJiList and getSameUserBanList share the KechengBean element type used by
     * ModeHome's class lists.
     */
    @Override
    public Observable<ApiResult<List<KechengBean>>> getUserBanJiList(String token) {
        return ApiFactory.getApiFactory().getMyService().getUserBanJiList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<TiaoBanBean>>> getUserTiaoBanList(String token) {
        return ApiFactory.getApiFactory().getMyService().getUserTiaoBanList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<KechengBean>>> getSameUserBanList(String token) {
        return ApiFactory.getApiFactory().getMyService().getSameUserBanList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a bare BaseResult; the list calls above supply the data a caller would show before
     * sending this.
     */
    @Override
    public Observable<BaseResult> tiaoban(String token) {
        return ApiFactory.getApiFactory().getMyService().tiaoban(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PostBean> addimgs(Map<String, RequestBody> params, Map<String, RequestBody> maps) {
        // This is the only method here that does not take a single string. Both RequestBody maps
        // are handed to the service as they are; this class neither builds nor alters them. The
        // PostBean it emits arrives on the main thread like every other result.
        return ApiFactory.getApiFactory().getMyService().addimgs(params,maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
