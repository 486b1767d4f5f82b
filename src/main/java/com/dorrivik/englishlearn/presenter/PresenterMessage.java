/*
 * Passes a JSON request to ModeMessage.getTongZhiList and delivers each emitted list of
 * XitongXiaoxiBean to the caller's IViewSuccess, while errors go as toString text to the inherited
 * mIView.
 */
package com.dorrivik.englishlearn.presenter;

import com.dorrivik.englishlearn.bean.mess.XitongXiaoxiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.mode.ModeMessage;
import com.dorrivik.englishlearn.presenter.view.IView;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;

import java.util.List;

import rx.Observer;

public class PresenterMessage extends PresenterBase {

    /**
     * Created in both constructors; releaseAll forwards to it because no subscription is stored
     * here.
     */
    private ModeMessage mModeMessage;

    public PresenterMessage(IView IView) {
        super(IView);
        mModeMessage = new ModeMessage();
    }

    public PresenterMessage() {
        mModeMessage = new ModeMessage();
    }

    @Override
    public void releaseAll() {
        mModeMessage.releaseAll();
    }

    /**
     * The ApiResult is forwarded unchanged, so status and empty-list checks belong to the caller;
     * an exception thrown by success() ends up in onError under RxJava 1's subscriber wrapping.
     */
    public void getTongZhiList(String json, final IViewSuccess<ApiResult<List<XitongXiaoxiBean>>> iViewSuccess) {
        mModeMessage.getTongZhiList(json)
                .subscribe(new Observer<ApiResult<List<XitongXiaoxiBean>>>() {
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
                    public void onNext(ApiResult<List<XitongXiaoxiBean>> listApiResult) {
                        iViewSuccess.success(listApiResult);
                    }
                });
    }

}
