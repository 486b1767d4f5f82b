/*
 * Bridges view requests to ModeClass. Every public request method passes its params string to the
 * same-named ModeClass method, subscribes to the returned Observable, and hands each emitted
 * result to the caller's IViewSuccess callback. Failures take a different route: they go to the
 * presenter-wide mIView rather than to the callback, guarded so a missing view does not crash the
 * stream. The methods share only mModeClass and mIView and need no call order among themselves,
 * while releaseAll passes cleanup on to ModeClass.
 */
package com.dorrivik.englishlearn.presenter;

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
import com.dorrivik.englishlearn.mode.ModeClass;
import com.dorrivik.englishlearn.presenter.view.IView;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;

import java.util.List;

import rx.Observer;

public class PresenterClass extends PresenterBase {

    /**
     * Created in both constructors, so it is never null here; each request method and releaseAll
     * go through this one instance.
     */
    private ModeClass mModeClass;

    /**
     * Sets the view that receives error messages from every request, then builds the ModeClass
     * used for all calls.
     */
    public PresenterClass(IView iView) {
        super(iView);
        mModeClass = new ModeClass();
    }

    /**
     * Leaves mIView null. Any failure then makes mIView.error throw a NullPointerException, which
     * the catch in each onError prints instead of passing on.
     */
    public PresenterClass() {
        mModeClass = new ModeClass();
    }

    /**
     * Only forwards to ModeClass; this class keeps no Subscription of its own, since each
     * subscribe result is dropped.
     */
    @Override
    public void releaseAll() {
        mModeClass.releaseAll();
    }


    /**
     * Passes params through unchanged and delivers the ApiResult wrapping a list of BanjiBean. The
     * pattern here is repeated by every method below, differing only in the ModeClass call and the
     * result type.
     */
    public void getUserBanJi(String params, IViewSuccess<ApiResult<List<BanjiBean>>> act) {
        mModeClass.getUserBanJi(params).subscribe(new Observer<ApiResult<List<BanjiBean>>>() {
            // Left empty: results were already handed over in onNext, and act receives no
            // completion signal.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Wrapped because mIView may be null after the no-argument constructor, or the
                // view's own error handler may throw; either way the exception is printed and the
                // Observer returns normally. The message is e.toString(), so the view sees the
                // exception class name followed by its message.
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // The result is passed as is, without checking any status inside ApiResult, so telling
            // success from a server-side failure is up to act. In RxJava 1 an exception thrown by
            // act.success is routed to onError, so it reaches mIView.error as well.
            @Override
            public void onNext(ApiResult<List<BanjiBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Same flow as getUserBanJi, delivering an ApiResult of KechengBiaoBean items. No scheduler is
     * set here, so the callbacks run on whichever thread the ModeClass Observable emits on.
     */
    public void getBanJiKeChengBiao(String params, IViewSuccess<ApiResult<List<KechengBiaoBean>>> act) {
        mModeClass.getBanJiKeChengBiao(params).subscribe(new Observer<ApiResult<List<KechengBiaoBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<KechengBiaoBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers an ApiResult of TiaokeBean items. Params is not parsed or checked here, so its
     * format is whatever ModeClass expects.
     */
    public void getTiaoKeList(String params, IViewSuccess<ApiResult<List<TiaokeBean>>> act) {
        mModeClass.getTiaoKeList(params).subscribe(new Observer<ApiResult<List<TiaokeBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<TiaokeBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Unlike the list queries, this and the other BaseResult methods hand the plain BaseResult to
     * act, with no ApiResult wrapper.
     */
    public void addTiaoKe(String params, IViewSuccess<BaseResult> act) {
        mModeClass.addTiaoKe(params).subscribe(new Observer<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult result) {
                // Each emitted BaseResult calls act.success once; if the Observable completes
                // without emitting, act is never called.
                act.success(result);
            }
        });
    }

    /**
     * Delivers an ApiResult of SameBanjiBean items. As everywhere in this class, errors go only to
     * mIView, so act hears nothing when the request fails.
     */
    public void getSameBanList(String params, IViewSuccess<ApiResult<List<SameBanjiBean>>> act) {
        mModeClass.getSameBanList(params).subscribe(new Observer<ApiResult<List<SameBanjiBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<SameBanjiBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers an ApiResult of JiaocaiBean items. Calling it again starts a new, independent
     * subscription, with no check for a request already in flight.
     */
    public void getJiaoCaiList(String params, IViewSuccess<ApiResult<List<JiaocaiBean>>> act) {
        mModeClass.getJiaoCaiList(params).subscribe(new Observer<ApiResult<List<JiaocaiBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<JiaocaiBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers a BaseResult. A caller that wants to refresh with getJiaoCaiList afterwards must do
     * so from act.success, since nothing here chains the two calls.
     */
    public void editJiaoCai(String params, IViewSuccess<BaseResult> act) {
        mModeClass.editJiaoCai(params).subscribe(new Observer<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult result) {
                act.success(result);
            }
        });
    }

    /**
     * One of the methods whose result is a bare bean instead of an ApiResult: act receives the
     * JiaocaiDetailBean exactly as ModeClass emits it.
     */
    public void getJiaoCai(String params, IViewSuccess<JiaocaiDetailBean> act) {
        mModeClass.getJiaoCai(params).subscribe(new Observer<JiaocaiDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(JiaocaiDetailBean result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers NianjiBean items in an ApiResult, the same element type that getJiangYiList and
     * getCuoTiList use, so one callback type can serve all three.
     */
    public void getJiaoCaiTypeList(String params, IViewSuccess<ApiResult<List<NianjiBean>>> act) {
        mModeClass.getJiaoCaiTypeList(params).subscribe(new Observer<ApiResult<List<NianjiBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<NianjiBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Shares its result type with getJiaoCaiTypeList, and only the ModeClass method called
     * differs. The two cannot be told apart by the type act receives.
     */
    public void getJiangYiList(String params, IViewSuccess<ApiResult<List<NianjiBean>>> act) {
        mModeClass.getJiangYiList(params).subscribe(new Observer<ApiResult<List<NianjiBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<NianjiBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers a bare JiangyiDetailBean, as getJiaoCai does for JiaocaiDetailBean.
     */
    public void getJiangYi(String params, IViewSuccess<JiangyiDetailBean> act) {
        mModeClass.getJiangYi(params).subscribe(new Observer<JiangyiDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(JiangyiDetailBean result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers a BaseResult for the params sent. No state in this presenter changes, so any list
     * fetched earlier stays as it was until it is fetched again.
     */
    public void evaluateJiangYi(String params, IViewSuccess<BaseResult> act) {
        mModeClass.evaluateJiangYi(params).subscribe(new Observer<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers an ApiResult of ZuoyeBean items. If mIView.error itself throws, the catch prints
     * the trace and the failure goes no further.
     */
    public void getZuoYeList(String params, IViewSuccess<ApiResult<List<ZuoyeBean>>> act) {
        mModeClass.getZuoYeList(params).subscribe(new Observer<ApiResult<List<ZuoyeBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<ZuoyeBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers ZuoyeTixingBean items, the same element type getCGList returns, so both can feed
     * one IViewSuccess of that type.
     */
    public void getZuoYe(String params, IViewSuccess<ApiResult<List<ZuoyeTixingBean>>> act) {
        mModeClass.getZuoYe(params).subscribe(new Observer<ApiResult<List<ZuoyeTixingBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<ZuoyeTixingBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers a BaseResult. Repeated calls with the same params each send a new request through
     * ModeClass, since nothing here removes duplicates.
     */
    public void saveUserTiku(String params, IViewSuccess<BaseResult> act) {
        mModeClass.saveUserTiku(params).subscribe(new Observer<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers an ApiResult of TijiaoZuoyeDetailBean items. Act must be non-null: a null act makes
     * onNext throw a NullPointerException, which RxJava 1 routes to onError and so to mIView.
     */
    public void getUserZuoYe(String params, IViewSuccess<ApiResult<List<TijiaoZuoyeDetailBean>>> act) {
        mModeClass.getUserZuoYe(params).subscribe(new Observer<ApiResult<List<TijiaoZuoyeDetailBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<TijiaoZuoyeDetailBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers an ApiResult of ZuoyeJifenBean items. The presenter keeps no copy, so the list
     * lives only in what act does with it.
     */
    public void getZuoYePingFenList(String params, IViewSuccess<ApiResult<List<ZuoyeJifenBean>>> act) {
        mModeClass.getZuoYePingFenList(params).subscribe(new Observer<ApiResult<List<ZuoyeJifenBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<ZuoyeJifenBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers a BaseResult. As in every method, onCompleted stays empty, so act learns that the
     * stream has ended only by receiving the result.
     */
    public void addZuoYe(String params, IViewSuccess<BaseResult> act) {
        mModeClass.addZuoYe(params).subscribe(new Observer<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers an ApiResult of ChuangguanBean items.
     */
    public void getUserChuangguanList(String params, IViewSuccess<ApiResult<List<ChuangguanBean>>> act) {
        mModeClass.getUserChuangguanList(params).subscribe(new Observer<ApiResult<List<ChuangguanBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<ChuangguanBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers ZuoyeTixingBean items in an ApiResult, the same type getZuoYe delivers.
     */
    public void getCGList(String params, IViewSuccess<ApiResult<List<ZuoyeTixingBean>>> act) {
        mModeClass.getCGList(params).subscribe(new Observer<ApiResult<List<ZuoyeTixingBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<ZuoyeTixingBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers a BaseResult through ModeClass.saveUserCGTiku; apart from that call it follows
     * saveUserTiku step for step.
     */
    public void saveUserCGTiku(String params, IViewSuccess<BaseResult> act) {
        mModeClass.saveUserCGTiku(params).subscribe(new Observer<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers a bare ChuangguanJieguoBean with no ApiResult around it.
     */
    public void getUserCGResult(String params, IViewSuccess<ChuangguanJieguoBean> act) {
        mModeClass.getUserCGResult(params).subscribe(new Observer<ChuangguanJieguoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ChuangguanJieguoBean result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers an ApiResult of ZhongdianBean items.
     */
    public void getZhongDianList(String params, IViewSuccess<ApiResult<List<ZhongdianBean>>> act) {
        mModeClass.getZhongDianList(params).subscribe(new Observer<ApiResult<List<ZhongdianBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<ZhongdianBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers NianjiBean items in an ApiResult, the third method with that result type.
     */
    public void getCuoTiList(String params, IViewSuccess<ApiResult<List<NianjiBean>>> act) {
        mModeClass.getCuoTiList(params).subscribe(new Observer<ApiResult<List<NianjiBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<NianjiBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers a BaseResult, on the same path as editJiaoCai but through ModeClass.editCuoTi.
     */
    public void editCuoTi(String params, IViewSuccess<BaseResult> act) {
        mModeClass.editCuoTi(params).subscribe(new Observer<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers a bare CuotiDetailBean for the params given. An empty or malformed params string is
     * not checked here; if it fails at all, the failure comes through onError.
     */
    public void getCuoTibyId(String params, IViewSuccess<CuotiDetailBean> act) {
        mModeClass.getCuoTibyId(params).subscribe(new Observer<CuotiDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(CuotiDetailBean result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers a bare KaoqingBean, the last of the methods whose result has no ApiResult wrapper.
     */
    public void getKaoQin(String params, IViewSuccess<KaoqingBean> act) {
        mModeClass.getKaoQin(params).subscribe(new Observer<KaoqingBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(KaoqingBean result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers an ApiResult of CGjifenBean items in whatever order ModeClass emits them, as no
     * sorting is done here.
     */
    public void getCGPaiMing(String params, IViewSuccess<ApiResult<List<CGjifenBean>>> act) {
        mModeClass.getCGPaiMing(params).subscribe(new Observer<ApiResult<List<CGjifenBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<CGjifenBean>> result) {
                act.success(result);
            }
        });
    }

    /**
     * Delivers an ApiResult of GroupNumBean items. Like every method here it returns void, so the
     * data can only be reached through act.success.
     */
    public void getGroupNum(String params, IViewSuccess<ApiResult<List<GroupNumBean>>> act) {
        mModeClass.getGroupNum(params).subscribe(new Observer<ApiResult<List<GroupNumBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<GroupNumBean>> result) {
                act.success(result);
            }
        });
    }
}
