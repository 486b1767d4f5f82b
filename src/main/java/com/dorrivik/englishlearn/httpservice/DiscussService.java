/*
 * Declares Retrofit endpoints for the discussion forum: a user's posts, announcements, forum
 * types, post lists, post detail, posting, deleting and commenting. Every method posts a
 * form-encoded body with a single field "json" to the same path "yingyuapp/api/service". The
 * server can therefore tell operations apart only by the content of that JSON string, which
 * callers build. Each call returns an RxJava Observable. List queries wrap their results in
 * ApiResult, write operations return BaseResult, and the detail call returns TieZiDetailBean
 * directly.
 */
package com.dorrivik.englishlearn.httpservice;

import com.dorrivik.englishlearn.bean.discuss.GonggaoBean;
import com.dorrivik.englishlearn.bean.discuss.TieZiDetailBean;
import com.dorrivik.englishlearn.bean.discuss.TieziBean;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit implements this interface at runtime through a proxy, and the Java method name is never
 * sent. Renaming a method therefore changes nothing on the wire, while changing the path or field
 * name does.
 */
public interface DiscussService {
    /***
     * 获取用户帖子
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<TieziBean>>> getUserForumList(@Field("json") String params);

    /***
     * 获取公告
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<GonggaoBean>>> getGongGao(@Field("json") String params);

    /***
     * 获取论坛类型
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<NianjiBean>>> getForumTypeList(@Field("json") String params);

    /***
     * 获取论坛列表
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<ApiResult<List<TieziBean>>> getForumList(@Field("json") String params);

    /***
     *删除帖子
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> deleteForum(@Field("json") String params);

    /***
     * 发表论坛帖子
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> addForum(@Field("json") String params);

    /***
     * 获取帖子详情
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<TieZiDetailBean> getForum(@Field("json") String params);

    /***
     * 评论帖子
     */
    @FormUrlEncoded
    @POST("yingyuapp/api/service")
    Observable<BaseResult> evaluateForum(@Field("json") String params);
}
