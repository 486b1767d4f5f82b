/*
 * Wraps each HomeService call for use from Android UI code. Every method asks
 * ApiFactory.getApiFactory() for the HomeService at call time and passes its single argument,
 * unchanged, to the service method of the same name. It then returns that Observable with two
 * schedulers applied. subscribeOn(Schedulers.io()) moves subscription onto the RxJava io
 * scheduler, and observeOn(AndroidSchedulers.mainThread()) delivers every onNext, onError and
 * onCompleted on the main thread, so subscribers may touch views. The class declares no fields, so
 * these calls share no state here and may be made in any order.
 */
package com.dorrivik.englishlearn.mode;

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
import com.dorrivik.englishlearn.http.ApiFactory;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.httpservice.HomeService;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements HomeService itself, so a caller holding the interface type gets these scheduled
 * versions of the same calls.
 */
public class ModeHome extends ModeBase implements HomeService {
    @Override
    public Observable<ApiResult<List<BannerBean>>> getAdList(String token) {
        // The service is fetched anew on each call rather than kept in a field. observeOn affects
        // only what comes after it, so any operator a caller chains onto the result runs on the
        // main thread. With a single subscribeOn in the chain, its position does not change where
        // the source is subscribed.
        return ApiFactory.getApiFactory().getHomeService().getAdList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits a list of BanjiMessBean; closeBanJiMessage below returns only a BaseResult, so no
     * typed payload comes back from closing.
     */
    @Override
    public Observable<ApiResult<List<BanjiMessBean>>> getBanJiMessage(String token) {
        return ApiFactory.getApiFactory().getHomeService().getBanJiMessage(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> closeBanJiMessage(String token) {
        return ApiFactory.getApiFactory().getHomeService().closeBanJiMessage(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the same ApiResult<List<KechengBean>> shape as getKeChengList, so one adapter or
     * subscriber type can serve both.
     */
    @Override
    public Observable<ApiResult<List<KechengBean>>> getBanJiList(String token) {
        return ApiFactory.getApiFactory().getHomeService().getBanJiList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * getNianJiList, getTypeList, getXueQiList, getKeMuList and getBanCiList all emit
     * ApiResult<List<NianjiBean>>, so one handler can consume any of them.
     */
    @Override
    public Observable<ApiResult<List<NianjiBean>>> getNianJiList(String token) {
        return ApiFactory.getApiFactory().getHomeService().getNianJiList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<NianjiBean>>> getTypeList(String token) {
        return ApiFactory.getApiFactory().getHomeService().getTypeList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<NianjiBean>>> getXueQiList(String token) {
        return ApiFactory.getApiFactory().getHomeService().getXueQiList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<NianjiBean>>> getKeMuList(String token) {
        return ApiFactory.getApiFactory().getHomeService().getKeMuList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<NianjiBean>>> getBanCiList(String token) {
        return ApiFactory.getApiFactory().getHomeService().getBanCiList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<KechengBean>>> getKeChengList(String token) {
        return ApiFactory.getApiFactory().getHomeService().getKeChengList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits DiquBean items, a different element type from the similarly named getXiaoQuLists in
     * ModeMy.
     */
    @Override
    public Observable<ApiResult<List<DiquBean>>> getXiaoQuList(String token) {
        return ApiFactory.getApiFactory().getHomeService().getXiaoQuList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits a KechengDetailBean directly, not wrapped in ApiResult. The one string parameter is
     * the only input, so anything that selects the record must travel inside it.
     */
    @Override
    public Observable<KechengDetailBean> getBanJiById(String token) {
        return ApiFactory.getApiFactory().getHomeService().getBanJiById(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Nothing here inspects the BaseResult. Success or failure is for the subscriber to read once
     * it arrives on the main thread.
     */
    @Override
    public Observable<BaseResult> yuYueBanJi(String token) {
        return ApiFactory.getApiFactory().getHomeService().yuYueBanJi(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> xianXiaBaoMing(String token) {
        return ApiFactory.getApiFactory().getHomeService().xianXiaBaoMing(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<CepingBean>>> getBanJiCePing(String token) {
        return ApiFactory.getApiFactory().getHomeService().getBanJiCePing(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> xianShangBaoMing(String token) {
        return ApiFactory.getApiFactory().getHomeService().xianShangBaoMing(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No retry or error mapping is applied, so a failed request reaches the subscriber's onError
     * on the main thread as the service emitted it.
     */
    @Override
    public Observable<DingdanDetailBean> payOrder(String token) {
        return ApiFactory.getApiFactory().getHomeService().payOrder(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LaoshiDetailBean> getLaoShi(String token) {
        return ApiFactory.getApiFactory().getHomeService().getLaoShi(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResult<List<DuwuBean>>> getDuWuList(String token) {
        return ApiFactory.getApiFactory().getHomeService().getDuWuList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the detail bean as-is; getDuWuList above emits the list form wrapped in ApiResult.
     */
    @Override
    public Observable<DuwuDetailBean> getDuWuDetail(String token) {
        return ApiFactory.getApiFactory().getHomeService().getDuWuDetail(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same io-then-main-thread scheduling as every method above; the string goes through
     * untouched.
     */
    @Override
    public Observable<ApiResult<List<Chengshi>>> getCityByBanJi(String token) {
        return ApiFactory.getApiFactory().getHomeService().getCityByBanJi(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
