/*
 * Connects screens to the discussion model. Each request method passes its JSON string unchanged
 * to the ModeDiscuss method of the same name and subscribes to the Observable it returns. Each
 * emitted value goes to the caller's IViewSuccess, and any error goes as text to the inherited
 * mIView. Completion is ignored, and the Subscription from each subscribe call is not stored, so
 * releasing in-flight work is left to the model's releaseAll.
 */
package com.dorrivik.englishlearn.presenter;

import com.dorrivik.englishlearn.bean.discuss.GonggaoBean;
import com.dorrivik.englishlearn.bean.discuss.TieZiDetailBean;
import com.dorrivik.englishlearn.bean.discuss.TieziBean;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.mode.ModeDiscuss;
import com.dorrivik.englishlearn.presenter.view.IView;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;

import java.util.List;

import rx.Observer;

public class PresenterDiscuss extends PresenterBase {

    /**
     * Created in both constructors, so no request method can see it unset; all network work and
     * cleanup for this presenter go through it.
     */
    private ModeDiscuss mModeDiscuss;

    /**
     * Use this form when failures should reach a screen: the view goes to the base class and
     * becomes the mIView that every onError below reports to.
     */
    public PresenterDiscuss(IView IView) {
        super(IView);
        mModeDiscuss = new ModeDiscuss();
    }

    /**
     * The base class's default constructor decides what mIView holds here; if it stays null, the
     * try/catch in each onError absorbs the resulting NullPointerException.
     */
    public PresenterDiscuss() {
        mModeDiscuss = new ModeDiscuss();
    }

    /**
     * This class holds no subscriptions of its own, so it has nothing to release beyond what the
     * model releases.
     */
    @Override
    public void releaseAll() {
        mModeDiscuss.releaseAll();
    }

    /**
     * The result is one ApiResult wrapping a list of GonggaoBean, forwarded as-is, so checking its
     * status or an empty list is the caller's job.
     */
    public void getGongGao(String json, final IViewSuccess<ApiResult<List<GonggaoBean>>> iViewSuccess) {
        mModeDiscuss.getGongGao(json)
                .subscribe(new Observer<ApiResult<List<GonggaoBean>>>() {
                    // Completion carries no data, so the caller learns of success only through
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    // Failures never reach iViewSuccess. The throwable is reduced to its toString
                    // text, the class name, a colon and the message, such as
                    // "java.net.SocketTimeoutException: timeout", and the try/catch keeps a
                    // failing view call from escaping the observer.
                    @Override
                    public void onError(Throwable e) {
                        try {
                            mIView.error(e.toString());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    // RxJava 1 wraps a subscribed Observer, so an exception thrown from success()
                    // (for example when iViewSuccess is null) is routed to onError above.
                    @Override
                    public void onNext(ApiResult<List<GonggaoBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Follows the same flow as getGongGao but yields TieziBean items. getUserForumList has the
     * same result type, so one IViewSuccess instance can be passed to both.
     */
    public void getForumList(String json, final IViewSuccess<ApiResult<List<TieziBean>>> iViewSuccess) {
        mModeDiscuss.getForumList(json)
                .subscribe(new Observer<ApiResult<List<TieziBean>>>() {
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
                    public void onNext(ApiResult<List<TieziBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Yields NianjiBean items, the same bean type PresenterHome's lookup lists produce.
     */
    public void getForumTypeList(String json, final IViewSuccess<ApiResult<List<NianjiBean>>> iViewSuccess) {
        mModeDiscuss.getForumTypeList(json)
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

    public void getUserForumList(String json, final IViewSuccess<ApiResult<List<TieziBean>>> iViewSuccess) {
        mModeDiscuss.getUserForumList(json)
                .subscribe(new Observer<ApiResult<List<TieziBean>>>() {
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
                    public void onNext(ApiResult<List<TieziBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

    /**
     * Write calls such as this one emit a bare BaseResult. Nothing here inspects it, so any
     * acceptance check belongs to the caller.
     */
    public void deleteForum(String json, final IViewSuccess<BaseResult> iViewSuccess) {
        mModeDiscuss.deleteForum(json)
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
     * The caller builds the JSON body and it is passed through untouched, so its field names must
     * match what ModeDiscuss expects.
     */
    public void addForum(String json, final IViewSuccess<BaseResult> iViewSuccess) {
        mModeDiscuss.addForum(json)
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
     * Each call subscribes a fresh observer to a fresh model call, so guarding against duplicate
     * submissions is left to the caller.
     */
    public void evaluateForum(String json, final IViewSuccess<BaseResult> iViewSuccess) {
        mModeDiscuss.evaluateForum(json)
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
     * Unlike the list calls, the detail arrives as a plain TieZiDetailBean with no ApiResult
     * wrapper, so callers read its fields directly.
     */
    public void getForum(String json, final IViewSuccess<TieZiDetailBean> iViewSuccess) {
        mModeDiscuss.getForum(json)
                .subscribe(new Observer<TieZiDetailBean>() {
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
                    public void onNext(TieZiDetailBean listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

}
