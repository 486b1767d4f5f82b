/*
 * Turns account requests into results for the UI. Each public method takes a JSON string, asks
 * ModeUser for an Observable and subscribes to it. Each emitted BaseResult goes to the caller's
 * IViewSuccess, while an error goes as text to the view held by the base presenter. releaseAll
 * hands cleanup to ModeUser.
 */
package com.dorrivik.englishlearn.presenter;

import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.mode.ModeUser;
import com.dorrivik.englishlearn.presenter.view.IView;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;

import rx.Observable;
import rx.Observer;

public class PresenterUser extends PresenterBase {

    private ModeUser mModeUser;

    public PresenterUser(IView IView) {
        super(IView);
        mModeUser = new ModeUser();
    }

    /**
     * Builds the presenter without passing a view to the base class.
     */
    public PresenterUser() {
        mModeUser = new ModeUser();
    }

    @Override
    public void releaseAll() {
        mModeUser.releaseAll();
    }

    public void userLogin(String json, final IViewSuccess<BaseResult> iViewSuccess) {
        subscribe(mModeUser.userLogin(json), iViewSuccess);
    }

    public void thirdLogin(String json, final IViewSuccess<BaseResult> iViewSuccess) {
        subscribe(mModeUser.thirdLogin(json), iViewSuccess);
    }

    public void sendSms(String json, final IViewSuccess<BaseResult> iViewSuccess) {
        subscribe(mModeUser.sendSms(json), iViewSuccess);
    }

    public void checkSms(String json, final IViewSuccess<BaseResult> iViewSuccess) {
        subscribe(mModeUser.checkSms(json), iViewSuccess);
    }

    public void userRegister(String json, final IViewSuccess<BaseResult> iViewSuccess) {
        subscribe(mModeUser.userRegister(json), iViewSuccess);
    }

    public void findUserPassword(String json, final IViewSuccess<BaseResult> iViewSuccess) {
        subscribe(mModeUser.findUserPassword(json), iViewSuccess);
    }

    /**
     * No scheduler is set here, so onNext and onError run on whatever thread the ModeUser
     * Observable emits on.
     */
    private void subscribe(Observable<BaseResult> observable, final IViewSuccess<BaseResult> iViewSuccess) {
        observable.subscribe(new Observer<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An exception thrown by the view's error handler is printed and swallowed, so it
                // does not propagate out of onError.
                try {
                    mIView.error(e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResult baseResult) {
                // Status is not checked here: a response with a non-success result still reaches
                // success(), and checking getResult() is left to the caller.
                iViewSuccess.success(baseResult);
            }
        });
    }
}
