/*
 * Connects the app's personal-area screens to the network model. Each public method takes a
 * request already serialized as a JSON string, or for the image upload two maps of OkHttp request
 * bodies, and asks the shared ModeMy instance for an RxJava Observable. It subscribes an anonymous
 * Observer that hands each emitted result unchanged to the IViewSuccess callback supplied with
 * that call. Any error becomes its toString() text and goes to mIView, a member inherited from
 * PresenterBase. Completion is ignored and the Subscription returned by subscribe is discarded, so
 * releaseAll is the only teardown this class offers; no method reads state written by another.
 */
package com.dorrivik.englishlearn.presenter;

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
import com.dorrivik.englishlearn.mode.ModeMy;
import com.dorrivik.englishlearn.presenter.view.IView;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observer;

/**
 * Extends PresenterBase, which supplies mIView and the view-taking constructor; releaseAll
 * overrides a base method and is the one member here that starts no request.
 */
public class PresenterMy extends PresenterBase {

    /**
     * Created eagerly whichever constructor runs and never reassigned, so every request method
     * below and releaseAll all act on this same model instance.
     */
    private ModeMy mModeMy = new ModeMy();

    /**
     * The view is handed to PresenterBase and not stored in this class; every error path below
     * reports through mIView, so this is the constructor to use when errors must reach a screen.
     */
    public PresenterMy(IView IView) {
        super(IView);
    }

    /**
     * Passes no view up. If mIView ends up null, each onError below throws a NullPointerException
     * that its catch block absorbs, so errors are only printed while success callbacks still work.
     */
    public PresenterMy() {
    }


    /**
     * Delegates teardown wholly to the model; this class holds no Subscription of its own, so it
     * has nothing else to release.
     */
    @Override
    public void releaseAll() {
        mModeMy.releaseAll();
    }

    /**
     * 获取用户信息
     *
     * @param json
     * @param success
     */
    public void getUserInfo(String json, final IViewSuccess<UserMessageBean> success) {
        // The presenter neither parses nor checks json; the string goes to the model exactly as
        // given, and the Observer below routes whatever comes back. The same subscribe, onError,
        // onNext shape repeats in every request method.
        mModeMy.getUserInfo(json).subscribe(new Observer<UserMessageBean>() {

            // Left empty, so completion is not reported: if the Observable completes without
            // emitting anything, neither success nor the view is called and the caller gets no
            // signal at all.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The try guards the error path itself; if mIView is null or its error method
                // throws, the exception is printed instead of propagating back into the RxJava
                // chain.
                try {
                    // toString yields the exception class name, then a colon and the message, so a
                    // java.net.SocketTimeoutException with message timeout reaches the view as
                    // java.net.SocketTimeoutException: timeout, a technical string rather than
                    // prepared display text.
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(UserMessageBean listApiResult) {
                // Called once per item the Observable emits, with the bean exactly as the model
                // produced it. success is not null-checked; under RxJava 1's safe subscriber a
                // non-fatal exception thrown here is routed to onError above, so a crash inside
                // the callback shows up as a view error.
                success.success(listApiResult);
            }
        });
    }

    /**
     * 修改用户信息
     *
     * @param json
     * @param success
     */
    public void editUserInfo(String json, final IViewSuccess<BaseResult> success) {
        // A write call. The BaseResult reaches success without this presenter inspecting it, so a
        // reply whose content signals failure still arrives on the success path and the caller has
        // to read it.
        mModeMy.editUserInfo(json).subscribe(new Observer<BaseResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 获取课程订单
     *
     * @param json
     * @param success
     */
    public void getkeChengOrderList(String json, final IViewSuccess<ApiResult<List<KeChengdingdanBean>>> success) {
        // The callback receives the whole ApiResult wrapper rather than the bare list, so
        // unwrapping it and handling an empty or missing list is left to the caller.
        mModeMy.getkeChengOrderList(json).subscribe(new Observer<ApiResult<List<KeChengdingdanBean>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<KeChengdingdanBean>> listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 取消订单
     *
     * @param json
     * @param success
     */
    public void cancelOrder(String json, final IViewSuccess<BaseResult> success) {
        // cancelOrder, refundOrder and changeOrder differ only in which model method builds the
        // Observable; all three deliver a BaseResult, so their callers can share one handler.
        mModeMy.cancelOrder(json).subscribe(new Observer<BaseResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 获取订单详情
     *
     * @param json
     * @param success
     */
    public void getUserOrder(String json, final IViewSuccess<KechengDingdanDetailBean> success) {
        // Yields a KechengDingdanDetailBean, a different type from the GoodsOrderDetailBean that
        // getOrderDetail returns, so one method cannot stand in for the other even though both
        // take only a JSON string.
        mModeMy.getUserOrder(json).subscribe(new Observer<KechengDingdanDetailBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(KechengDingdanDetailBean listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 退款
     *
     * @param json
     * @param success
     */
    public void refundOrder(String json, final IViewSuccess<BaseResult> success) {
        // Each call invokes the model and subscribes anew; nothing here retries or deduplicates,
        // so two quick calls start two independent subscriptions.
        mModeMy.refundOrder(json).subscribe(new Observer<BaseResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 获取省
     *
     * @param json
     * @param success
     */
    public void getShengList(String json, final IViewSuccess<ApiResult<List<ShengBean>>> success) {
        // The presenter keeps no copy of the returned list, so a screen that needs the ShengBean
        // items again must request them again.
        mModeMy.getShengList(json).subscribe(new Observer<ApiResult<List<ShengBean>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<ShengBean>> listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 修改订单
     *
     * @param json
     * @param success
     */
    public void changeOrder(String json, final IViewSuccess<BaseResult> success) {
        // json is the only input, so every value the model needs for the change must already be
        // inside the string.
        mModeMy.changeOrder(json).subscribe(new Observer<BaseResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 邀请好友
     *
     * @param json
     * @param success
     */
    public void yaoqingUser(String json, final IViewSuccess<YaoqingBean> success) {
        // Unlike the other write-style calls, this one yields a specific YaoqingBean, so the
        // callback receives a bean with content rather than a plain BaseResult.
        mModeMy.yaoqingUser(json).subscribe(new Observer<YaoqingBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(YaoqingBean listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 修改手机号
     *
     * @param json
     * @param success
     */
    public void editUserPhone(String json, final IViewSuccess<BaseResult> success) {
        // Same String-in, BaseResult-out path as editUserPassword below; the json is neither
        // validated nor altered on its way to the model.
        mModeMy.editUserPhone(json).subscribe(new Observer<BaseResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 获取版本列表
     *
     * @param json
     * @param success
     */
    public void getVersionList(String json, final IViewSuccess<ApiResult<List<BanbenBean>>> success) {
        // No state is kept between calls, so whatever selects which BanbenBean rows come back has
        // to be written into json on every call.
        mModeMy.getVersionList(json).subscribe(new Observer<ApiResult<List<BanbenBean>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<BanbenBean>> listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 修改密码
     *
     * @param json
     * @param success
     */
    public void editUserPassword(String json, final IViewSuccess<BaseResult> success) {
        mModeMy.editUserPassword(json).subscribe(new Observer<BaseResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult listApiResult) {
                // As with the other BaseResult calls, reaching this point only means the
                // Observable emitted; whether the operation succeeded is decided by the contents
                // of the result.
                success.success(listApiResult);
            }
        });
    }

    /**
     * 发送建议
     *
     * @param json
     * @param success
     */
    public void addAdvise(String json, final IViewSuccess<BaseResult> success) {
        // The anonymous Observer captures success and, as an inner class, this presenter, so both
        // stay reachable for as long as the Observable chain holds the Observer.
        mModeMy.addAdvise(json).subscribe(new Observer<BaseResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 获取问题列表
     *
     * @param json
     * @param success
     */
    public void getQuestionList(String json, final IViewSuccess<ApiResult<List<WenTiBean>>> success) {
        // Items arrive as WenTiBean, while getQuestion below returns the separate WenTiDetailBean,
        // so list rows and the detail view work with different types.
        mModeMy.getQuestionList(json).subscribe(new Observer<ApiResult<List<WenTiBean>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<WenTiBean>> listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 获取问题详情
     *
     * @param json
     * @param success
     */
    public void getQuestion(String json, final IViewSuccess<WenTiDetailBean> success) {
        mModeMy.getQuestion(json).subscribe(new Observer<WenTiDetailBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(WenTiDetailBean listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 联系客服
     *
     * @param json
     * @param success
     */
    public void getCustomer(String json, final IViewSuccess<BaseResult> success) {
        // Despite the get prefix, the result type is the plain BaseResult, so any data the server
        // sends back has to be read from that object.
        mModeMy.getCustomer(json).subscribe(new Observer<BaseResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 充值列表
     *
     * @param json
     * @param success
     */
    public void getRecharegeList(String json, final IViewSuccess<ApiResult<List<JifenBean>>> success) {
        mModeMy.getRecharegeList(json).subscribe(new Observer<ApiResult<List<JifenBean>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<JifenBean>> listApiResult) {
                // The JifenBean list is passed on as emitted; this presenter does no sorting,
                // filtering or caching of it.
                success.success(listApiResult);
            }
        });
    }

    /**
     * 获取积分商品列表
     *
     * @param json
     * @param success
     */
    public void getGoodsList(String json, final IViewSuccess<ApiResult<List<GoodsBean>>> success) {
        // Shares its result type, ApiResult<List<GoodsBean>>, with getGoodsListByName, so one
        // success handler can serve both the full listing and the name search.
        mModeMy.getGoodsList(json).subscribe(new Observer<ApiResult<List<GoodsBean>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<GoodsBean>> listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 获取积分商品分类列表
     *
     * @param json
     * @param success
     */
    public void getGoodsTypeList(String json, final IViewSuccess<ApiResult<List<NianjiBean>>> success) {
        // Categories are typed as NianjiBean from the home bean package rather than a mine bean,
        // so callers read them through that bean's fields.
        mModeMy.getGoodsTypeList(json).subscribe(new Observer<ApiResult<List<NianjiBean>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<NianjiBean>> listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 根据id获取积分商品详情
     *
     * @param json
     * @param success
     */
    public void getGoodsById(String json, final IViewSuccess<GoodsDetailBean> success) {
        // The id is not a separate parameter; like every input to these JSON-string methods, it
        // has to be carried inside json.
        mModeMy.getGoodsById(json).subscribe(new Observer<GoodsDetailBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(GoodsDetailBean listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 生成积分商品订单
     *
     * @param json
     * @param success
     */
    public void saveOrder(String json, final IViewSuccess<DingdanBean> success) {
        // Yields a DingdanBean rather than a BaseResult, so data about the created order reaches
        // the caller; nothing here chains this call to payScoreOrder, which the caller must invoke
        // separately.
        mModeMy.saveOrder(json).subscribe(new Observer<DingdanBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(DingdanBean listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 获取校区列表
     *
     * @param json
     * @param success
     */
    public void getXiaoQuLists(String json, final IViewSuccess<ApiResult<List<XiaoquDituBean>>> success) {
        // Failure and emission are the only outcomes distinguished here; an empty XiaoquDituBean
        // list still arrives through success.
        mModeMy.getXiaoQuLists(json).subscribe(new Observer<ApiResult<List<XiaoquDituBean>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<XiaoquDituBean>> listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 支付积分订单
     *
     * @param json
     * @param success
     */
    public void payScoreOrder(String json, final IViewSuccess<BaseResult> success) {
        // No guard against repeated submission exists in this presenter; two calls in a row
        // subscribe twice and both results reach their callbacks.
        mModeMy.payScoreOrder(json).subscribe(new Observer<BaseResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 获取积分商品订单详情
     *
     * @param json
     * @param success
     */
    public void getOrderDetail(String json, final IViewSuccess<GoodsOrderDetailBean> success) {
        // Yields GoodsOrderDetailBean; no conversion to or from the GoodsOrderBean items of
        // getOrderList happens in this class.
        mModeMy.getOrderDetail(json).subscribe(new Observer<GoodsOrderDetailBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(GoodsOrderDetailBean listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 获取积分商品订单列表
     *
     * @param json
     * @param success
     */
    public void getOrderList(String json, final IViewSuccess<ApiResult<List<GoodsOrderBean>>> success) {
        mModeMy.getOrderList(json).subscribe(new Observer<ApiResult<List<GoodsOrderBean>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<GoodsOrderBean>> listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 积分商品搜索
     *
     * @param json
     * @param success
     */
    public void getGoodsListByName(String json, final IViewSuccess<ApiResult<List<GoodsBean>>> success) {
        // Its results share the GoodsBean item type with getGoodsList, so handlers written for
        // that listing also accept the search output.
        mModeMy.getGoodsListByName(json).subscribe(new Observer<ApiResult<List<GoodsBean>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<GoodsBean>> listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 获取用户班级列表
     *
     * @param json
     * @param success
     */
    public void getUserBanJiList(String json, final IViewSuccess<ApiResult<List<KechengBean>>> success) {
        // Same result type as getSameUserBanList, ApiResult<List<KechengBean>>, so one handler can
        // accept both class lists.
        mModeMy.getUserBanJiList(json).subscribe(new Observer<ApiResult<List<KechengBean>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<KechengBean>> listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 调班申请列表
     *
     * @param json
     * @param success
     */
    public void getUserTiaoBanList(String json, final IViewSuccess<ApiResult<List<TiaoBanBean>>> success) {
        // tiaoban below returns only a BaseResult, so after a submission a caller that wants an
        // updated TiaoBanBean list has to call this method again.
        mModeMy.getUserTiaoBanList(json).subscribe(new Observer<ApiResult<List<TiaoBanBean>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<TiaoBanBean>> listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 获取同级或者同老师的班级
     *
     * @param json
     * @param success
     */
    public void getSameUserBanList(String json, final IViewSuccess<ApiResult<List<KechengBean>>> success) {
        mModeMy.getSameUserBanList(json).subscribe(new Observer<ApiResult<List<KechengBean>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(ApiResult<List<KechengBean>> listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 添加调班申请
     *
     * @param json
     * @param success
     */
    public void tiaoban(String json, final IViewSuccess<BaseResult> success) {
        // Only BaseResult comes back from the submission; the new TiaoBanBean entry is not
        // returned here.
        mModeMy.tiaoban(json).subscribe(new Observer<BaseResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult listApiResult) {
                success.success(listApiResult);
            }
        });
    }

    /**
     * 上传多张图片
     *
     * @param json
     * @param files
     * @param success
     */
    public void addimgs(Map<String, RequestBody> json, Map<String, RequestBody> files, final IViewSuccess<PostBean> success) {
        // The only call that does not take a JSON string: both maps go to the model unchanged,
        // json first and files second, and this presenter neither reads nor closes any RequestBody
        // value.
        mModeMy.addimgs(json, files).subscribe(new Observer<PostBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    mIView.error(e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(PostBean listApiResult) {
                // The PostBean is passed on exactly as emitted, so reading any data in it is left
                // to the caller.
                success.success(listApiResult);
            }
        });
    }
}
