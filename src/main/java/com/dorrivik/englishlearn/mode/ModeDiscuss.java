/*
 * Adds threading to the discussion API calls. Each method passes its String param unchanged to the
 * same-named DiscussService method from ApiFactory. The returned Observable runs its request on
 * Schedulers.io() and delivers results and errors on the Android main thread. Implementing
 * DiscussService lets it stand wherever that interface is expected.
 */
package com.dorrivik.englishlearn.mode;

import com.dorrivik.englishlearn.bean.discuss.GonggaoBean;
import com.dorrivik.englishlearn.bean.discuss.TieZiDetailBean;
import com.dorrivik.englishlearn.bean.discuss.TieziBean;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.http.ApiFactory;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.httpservice.DiscussService;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 讨论相关内容
 */

public class ModeDiscuss extends ModeBase implements DiscussService {
    /**
     * The list calls (getGongGao, getForumList, getForumTypeList, getUserForumList) emit an
     * ApiResult wrapping a List.
     */
    @Override
    public Observable<ApiResult<List<GonggaoBean>>> getGongGao(String param) {
        return ApiFactory.getApiFactory().getDiscussService().getGongGao(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ApiResult<List<TieziBean>>> getForumList(String param) {
        return ApiFactory.getApiFactory().getDiscussService().getForumList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Emits NianjiBean items, the same item type ModeClass uses for its type lists.
     */
    @Override
    public Observable<ApiResult<List<NianjiBean>>> getForumTypeList(String param) {
        return ApiFactory.getApiFactory().getDiscussService().getForumTypeList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ApiResult<List<TieziBean>>> getUserForumList(String param) {
        return ApiFactory.getApiFactory().getDiscussService().getUserForumList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * deleteForum, addForum and evaluateForum emit a plain BaseResult.
     */
    @Override
    public Observable<BaseResult> deleteForum(String param) {
        return ApiFactory.getApiFactory().getDiscussService().deleteForum(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<BaseResult> addForum(String param) {
        return ApiFactory.getApiFactory().getDiscussService().addForum(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Emits the TieZiDetailBean itself with no ApiResult wrapper.
     */
    @Override
    public Observable<TieZiDetailBean> getForum(String param) {
        return ApiFactory.getApiFactory().getDiscussService().getForum(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<BaseResult> evaluateForum(String param) {
        return ApiFactory.getApiFactory().getDiscussService().evaluateForum(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
}
