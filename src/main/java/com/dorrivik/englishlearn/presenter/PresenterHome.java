/*
 * Connects the home-area screens to ModeHome. Every public request method hands its JSON string to
 * the matching model method and subscribes an anonymous Observer to the result. That observer
 * forwards each emitted value to the caller's IViewSuccess and sends any error as text to the
 * inherited mIView. Results come in three shapes: ApiResult-wrapped lists, bare BaseResult
 * acknowledgements for write actions, and single detail beans. The presenter keeps no per-request
 * state, so calls are independent and may overlap; ordering between them depends only on when each
 * model Observable emits.
 */
package com.dorrivik.englishlearn.presenter;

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
import com.dorrivik.englishlearn.mode.ModeHome;
import com.dorrivik.englishlearn.presenter.view.IView;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;

import java.util.List;

import rx.Observer;

public class PresenterHome extends PresenterBase {

    /**
     * Built in each constructor and never reassigned, so every request and releaseAll act on the
     * same model instance.
     */
    private ModeHome mModeHome;

    /**
     * Leaves mIView to the base class's default constructor; errors are still reported through it,
     * and a null view only triggers the caught exception in onError.
     */
    public PresenterHome() {
        mModeHome = new ModeHome();
    }

    /**
     * Gives the base class the view that receives error text from every request below.
     */
    public PresenterHome(IView IView) {
        super(IView);
        mModeHome = new ModeHome();
    }

    /**
     * Delegates entirely to the model, because no Subscription returned by subscribe is kept here
     * to cancel.
     */
    @Override
    public void releaseAll() {
        mModeHome.releaseAll();
    }

    /**
     * Emits an ApiResult list of BannerBean. The ApiResult is forwarded without inspection, so an
     * empty or unsuccessful result still reaches success().
     */
    public void getAdList(String json, final IViewSuccess<ApiResult<List<BannerBean>>> iViewSuccess) {
        mModeHome.getAdList(json)
                .subscribe(new Observer<ApiResult<List<BannerBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Error text is e.toString(); for an exception with no message this is only
                    // the class name, so views cannot rely on a message part being present.
                    @Override
                    public void onError(Throwable e) {
                        try {
                            mIView.error(e.toString());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    // RxJava 1 routes an exception thrown here to onError, so a crash in the
                    // success handler surfaces as an error message on the view.
                    @Override
                    public void onNext(ApiResult<List<BannerBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Delivers a list of BanjiMessBean. closeBanJiMessage is the matching write call and reports
     * only a BaseResult, so a caller must refetch with this method to see the updated list.
     */
    public void getBanJiMessage(String json, final IViewSuccess<ApiResult<List<BanjiMessBean>>> iViewSuccess) {
        mModeHome.getBanJiMessage(json)
                .subscribe(new Observer<ApiResult<List<BanjiMessBean>>>() {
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
                    public void onNext(ApiResult<List<BanjiMessBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * The result has no payload; any change on the server is visible only through a later read.
     */
    public void closeBanJiMessage(String json, final IViewSuccess<BaseResult> iViewSuccess) {
        mModeHome.closeBanJiMessage(json)
                .subscribe(new Observer<BaseResult>() {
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
                    public void onNext(BaseResult listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Yields KechengBean items, the same element type as getKeChengList. The two differ only in
     * the model call they make, so one list adapter can display either.
     */
    public void getBanJiList(String json, final IViewSuccess<ApiResult<List<KechengBean>>> iViewSuccess) {
        mModeHome.getBanJiList(json)
                .subscribe(new Observer<ApiResult<List<KechengBean>>>() {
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
                    public void onNext(ApiResult<List<KechengBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Of the five calls that yield NianjiBean lists, this is the first; all share that element
     * type and callback type, so a single selector component can be fed by any of them.
     */
    public void getNianJiList(String json, final IViewSuccess<ApiResult<List<NianjiBean>>> iViewSuccess) {
        mModeHome.getNianJiList(json)
                .subscribe(new Observer<ApiResult<List<NianjiBean>>>() {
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
                    public void onNext(ApiResult<List<NianjiBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Same NianjiBean list shape as getNianJiList; which entries come back depends on the JSON and
     * on ModeHome.getTypeList.
     */
    public void getTypeList(String json, final IViewSuccess<ApiResult<List<NianjiBean>>> iViewSuccess) {
        mModeHome.getTypeList(json)
                .subscribe(new Observer<ApiResult<List<NianjiBean>>>() {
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
                    public void onNext(ApiResult<List<NianjiBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Another NianjiBean list; the JSON is not examined here, so filter fields must be correct
     * before calling.
     */
    public void getXueQiList(String json, final IViewSuccess<ApiResult<List<NianjiBean>>> iViewSuccess) {
        mModeHome.getXueQiList(json)
                .subscribe(new Observer<ApiResult<List<NianjiBean>>>() {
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
                    public void onNext(ApiResult<List<NianjiBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * NianjiBean list again; a failure here reports through mIView like every other request and
     * never calls success().
     */
    public void getKeMuList(String json, final IViewSuccess<ApiResult<List<NianjiBean>>> iViewSuccess) {
        mModeHome.getKeMuList(json)
                .subscribe(new Observer<ApiResult<List<NianjiBean>>>() {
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
                    public void onNext(ApiResult<List<NianjiBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Last of the NianjiBean list calls; like the others, it forwards the ApiResult without status
     * checks.
     */
    public void getBanCiList(String json, final IViewSuccess<ApiResult<List<NianjiBean>>> iViewSuccess) {
        mModeHome.getBanCiList(json)
                .subscribe(new Observer<ApiResult<List<NianjiBean>>>() {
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
                    public void onNext(ApiResult<List<NianjiBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Same result type as getBanJiList; see there for the shared adapter point.
     */
    public void getKeChengList(String json, final IViewSuccess<ApiResult<List<KechengBean>>> iViewSuccess) {
        mModeHome.getKeChengList(json)
                .subscribe(new Observer<ApiResult<List<KechengBean>>>() {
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
                    public void onNext(ApiResult<List<KechengBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Yields DiquBean items wrapped in ApiResult.
     */
    public void getXiaoQuList(String json, final IViewSuccess<ApiResult<List<DiquBean>>> iViewSuccess) {
        mModeHome.getXiaoQuList(json)
                .subscribe(new Observer<ApiResult<List<DiquBean>>>() {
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
                    public void onNext(ApiResult<List<DiquBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Returns a single KechengDetailBean with no ApiResult wrapper, so there is no list to check
     * for emptiness, only the bean's own fields.
     */
    public void getBanJiById(String json, final IViewSuccess<KechengDetailBean> iViewSuccess) {
        mModeHome.getBanJiById(json)
                .subscribe(new Observer<KechengDetailBean>() {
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
                    public void onNext(KechengDetailBean listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * One of three write calls in a row (with xianXiaBaoMing and xianShangBaoMing) that each emit
     * only a BaseResult; callers decide success by reading it, since this method forwards it
     * blindly.
     */
    public void yuYueBanJi(String json, final IViewSuccess<BaseResult> iViewSuccess) {
        mModeHome.yuYueBanJi(json)
                .subscribe(new Observer<BaseResult>() {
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
                    public void onNext(BaseResult listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Differs from xianShangBaoMing only in the model method called; both share the BaseResult
     * callback type.
     */
    public void xianXiaBaoMing(String json, final IViewSuccess<BaseResult> iViewSuccess) {
        mModeHome.xianXiaBaoMing(json)
                .subscribe(new Observer<BaseResult>() {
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
                    public void onNext(BaseResult listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Nothing is cached, so a retry after an error issues a new model call with the same JSON.
     */
    public void xianShangBaoMing(String json, final IViewSuccess<BaseResult> iViewSuccess) {
        mModeHome.xianShangBaoMing(json)
                .subscribe(new Observer<BaseResult>() {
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
                    public void onNext(BaseResult listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Returns CepingBean items inside an ApiResult, forwarded unchanged.
     */
    public void getBanJiCePing(String json, final IViewSuccess<ApiResult<List<CepingBean>>> iViewSuccess) {
        mModeHome.getBanJiCePing(json)
                .subscribe(new Observer<ApiResult<List<CepingBean>>>() {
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
                    public void onNext(ApiResult<List<CepingBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Emits a DingdanDetailBean directly rather than a BaseResult, so the caller receives the
     * order detail in the same callback that confirms the request returned.
     */
    public void payOrder(String json, final IViewSuccess<DingdanDetailBean> iViewSuccess) {
        mModeHome.payOrder(json)
                .subscribe(new Observer<DingdanDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // As elsewhere, the view gets only text; the original Throwable and its type
                    // are not passed on.
                    @Override
                    public void onError(Throwable e) {
                        try {
                            mIView.error(e.toString());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(DingdanDetailBean listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Single LaoshiDetailBean, no wrapper.
     */
    public void getLaoShi(String json, final IViewSuccess<LaoshiDetailBean> iViewSuccess) {
        mModeHome.getLaoShi(json)
                .subscribe(new Observer<LaoshiDetailBean>() {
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
                    public void onNext(LaoshiDetailBean listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * List counterpart of getDuWuDetail: it returns DuwuBean summaries in an ApiResult, while
     * getDuWuDetail returns one DuwuDetailBean.
     */
    public void getDuWuList(String json, final IViewSuccess<ApiResult<List<DuwuBean>>> iViewSuccess) {
        mModeHome.getDuWuList(json)
                .subscribe(new Observer<ApiResult<List<DuwuBean>>>() {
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
                    public void onNext(ApiResult<List<DuwuBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Plain bean result; pair it with an item taken from getDuWuList, whose JSON the caller
     * builds.
     */
    public void getDuWuDetail(String json, final IViewSuccess<DuwuDetailBean> iViewSuccess) {
        mModeHome.getDuWuDetail(json)
                .subscribe(new Observer<DuwuDetailBean>() {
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
                    public void onNext(DuwuDetailBean listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Yields Chengshi items in an ApiResult; as with every method here, success() may run once per
     * emitted value if the model's Observable emits more than once.
     */
    public void getCityByBanJi(String json, final IViewSuccess<ApiResult<List<Chengshi>>> iViewSuccess) {
        mModeHome.getCityByBanJi(json)
                .subscribe(new Observer<ApiResult<List<Chengshi>>>() {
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
                    public void onNext(ApiResult<List<Chengshi>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }
}
