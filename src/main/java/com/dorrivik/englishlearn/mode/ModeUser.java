/*
 * Wraps each UserService call, forwarding its one string unchanged to the same-named service
 * method. The request is subscribed on Schedulers.io() and observed on
 * AndroidSchedulers.mainThread(). Every method emits a bare BaseResult, so callers branch on that
 * type alone.
 */
package com.dorrivik.englishlearn.mode;

import com.dorrivik.englishlearn.http.ApiFactory;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.httpservice.UserService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModeUser extends ModeBase implements UserService {
    @Override
    public Observable<BaseResult> userRegister(String userRegisterRequest) {
        // The request string is passed through verbatim; no JSON is assembled or validated here,
        // so the caller must build it completely.
        return ApiFactory.getApiFactory().getUserService().userRegister(userRegisterRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> sendSms(String handPhone) {
        // The phone number is not checked or formatted in this class before it reaches the
        // service.
        return ApiFactory.getApiFactory().getUserService().sendSms(handPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> userLogin(String loginRequest) {
        return ApiFactory.getApiFactory().getUserService().userLogin(loginRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> thirdLogin(String thirdLoginRequest) {
        return ApiFactory.getApiFactory().getUserService().thirdLogin(thirdLoginRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> userThirdLogin(String json) {
        return ApiFactory.getApiFactory().getUserService().userThirdLogin(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult> findUserPassword(String json) {
        return ApiFactory.getApiFactory().getUserService().findUserPassword(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * checkSms and sendSms are independent here; nothing enforces that a code was sent before it
     * is checked.
     */
    @Override
    public Observable<BaseResult> checkSms(String json) {
        return ApiFactory.getApiFactory().getUserService().checkSms(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
