/*
 * Adds threading to the class-related API calls without changing their data. Each method takes one
 * String param and passes it unchanged to the same-named method of the ClassService obtained from
 * ApiFactory. It returns that Observable with subscribeOn(Schedulers.io()) and
 * observeOn(AndroidSchedulers.mainThread()). Because ModeClass implements ClassService itself,
 * callers can use it wherever that interface is expected and get identical response types. Having
 * no constructor of its own, it uses ModeBase's default one, so mIAction stays null.
 */
package com.dorrivik.englishlearn.mode;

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
import com.dorrivik.englishlearn.http.ApiFactory;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.httpservice.ClassService;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 班级相关内容
 */

public class ModeClass extends ModeBase implements ClassService {

    /**
     * The service is fetched through ApiFactory.getApiFactory() on every call instead of being
     * kept in a field, so each call uses whatever service the factory returns at that moment.
     */
    @Override
    public Observable<ApiResult<List<BanjiBean>>> getUserBanJi(String param) {
        // subscribeOn moves the request onto the io pool once something subscribes; observeOn then
        // delivers each result and error on the main thread, so subscriber callbacks may update
        // views directly.
        return ApiFactory.getApiFactory().getClassService().getUserBanJi(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ApiResult<List<KechengBiaoBean>>> getBanJiKeChengBiao(String param) {
        return ApiFactory.getApiFactory().getClassService().getBanJiKeChengBiao(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ApiResult<List<TiaokeBean>>> getTiaoKeList(String param) {
        return ApiFactory.getApiFactory().getClassService().getTiaoKeList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * This and the other write calls (editJiaoCai, evaluateJiangYi, saveUserTiku, addZuoYe,
     * saveUserCGTiku, editCuoTi) emit a plain BaseResult instead of an ApiResult list.
     */
    @Override
    public Observable<BaseResult> addTiaoKe(String param) {
        return ApiFactory.getApiFactory().getClassService().addTiaoKe(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ApiResult<List<SameBanjiBean>>> getSameBanList(String param) {
        return ApiFactory.getApiFactory().getClassService().getSameBanList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * param is not checked or rebuilt here; the caller forms the whole request string, and a null
     * param reaches the service as null.
     */
    @Override
    public Observable<ApiResult<List<JiaocaiBean>>> getJiaoCaiList(String param) {
        return ApiFactory.getApiFactory().getClassService().getJiaoCaiList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<BaseResult> editJiaoCai(String param) {
        return ApiFactory.getApiFactory().getClassService().editJiaoCai(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Detail lookups emit the bean itself with no ApiResult wrapper, as getJiangYi,
     * getUserCGResult, getCuoTibyId and getKaoQin also do.
     */
    @Override
    public Observable<JiaocaiDetailBean> getJiaoCai(String param) {
        return ApiFactory.getApiFactory().getClassService().getJiaoCai(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Emits NianjiBean items, the same item type as getJiangYiList and getCuoTiList.
     */
    @Override
    public Observable<ApiResult<List<NianjiBean>>> getJiaoCaiTypeList(String param) {
        return ApiFactory.getApiFactory().getClassService().getJiaoCaiTypeList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ApiResult<List<NianjiBean>>> getJiangYiList(String param) {
        return ApiFactory.getApiFactory().getClassService().getJiangYiList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<JiangyiDetailBean> getJiangYi(String param) {
        return ApiFactory.getApiFactory().getClassService().getJiangYi(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<BaseResult> evaluateJiangYi(String param) {
        return ApiFactory.getApiFactory().getClassService().evaluateJiangYi(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ApiResult<List<ZuoyeBean>>> getZuoYeList(String param) {
        return ApiFactory.getApiFactory().getClassService().getZuoYeList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Emits ZuoyeTixingBean items, the same type that getCGList emits, so both calls deliver
     * questions in one shape.
     */
    @Override
    public Observable<ApiResult<List<ZuoyeTixingBean>>> getZuoYe(String param) {
        return ApiFactory.getApiFactory().getClassService().getZuoYe(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<BaseResult> saveUserTiku(String param) {
        return ApiFactory.getApiFactory().getClassService().saveUserTiku(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ApiResult<List<TijiaoZuoyeDetailBean>>> getUserZuoYe(String param) {
        return ApiFactory.getApiFactory().getClassService().getUserZuoYe(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Emits ZuoyeJifenBean items, while getCGPaiMing emits CGjifenBean items; the two score lists
     * are different types.
     */
    @Override
    public Observable<ApiResult<List<ZuoyeJifenBean>>> getZuoYePingFenList(String param) {
        return ApiFactory.getApiFactory().getClassService().getZuoYePingFenList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<BaseResult> addZuoYe(String param) {
        return ApiFactory.getApiFactory().getClassService().addZuoYe(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ApiResult<List<ChuangguanBean>>> getUserChuangguanList(String param) {
        return ApiFactory.getApiFactory().getClassService().getUserChuangguanList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ApiResult<List<ZuoyeTixingBean>>> getCGList(String param) {
        return ApiFactory.getApiFactory().getClassService().getCGList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<BaseResult> saveUserCGTiku(String param) {
        return ApiFactory.getApiFactory().getClassService().saveUserCGTiku(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ChuangguanJieguoBean> getUserCGResult(String param) {
        return ApiFactory.getApiFactory().getClassService().getUserCGResult(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ApiResult<List<ZhongdianBean>>> getZhongDianList(String param) {
        return ApiFactory.getApiFactory().getClassService().getZhongDianList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ApiResult<List<NianjiBean>>> getCuoTiList(String param) {
        return ApiFactory.getApiFactory().getClassService().getCuoTiList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<BaseResult> editCuoTi(String param) {
        return ApiFactory.getApiFactory().getClassService().editCuoTi(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<CuotiDetailBean> getCuoTibyId(String param) {
        return ApiFactory.getApiFactory().getClassService().getCuoTibyId(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<KaoqingBean> getKaoQin(String param) {
        return ApiFactory.getApiFactory().getClassService().getKaoQin(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ApiResult<List<CGjifenBean>>> getCGPaiMing(String param) {
        return ApiFactory.getApiFactory().getClassService().getCGPaiMing(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * No error handling is added at this layer: a failure from the service reaches the
     * subscriber's onError on the main thread, as it does for every method in this class.
     */
    @Override
    public Observable<ApiResult<List<GroupNumBean>>> getGroupNum(String param) {
        return ApiFactory.getApiFactory().getClassService().getGroupNum(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
}
