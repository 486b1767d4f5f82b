/*
 * Wraps the single MessageService call: the request is subscribed on Schedulers.io() and its
 * results are delivered on the Android main thread.
 */
package com.dorrivik.englishlearn.mode;

import com.dorrivik.englishlearn.bean.mess.XitongXiaoxiBean;
import com.dorrivik.englishlearn.http.ApiFactory;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.httpservice.MessageService;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModeMessage extends ModeBase implements MessageService {
    @Override
    public Observable<ApiResult<List<XitongXiaoxiBean>>> getTongZhiList(String token) {
        return ApiFactory.getApiFactory().getMessageService().getTongZhiList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
