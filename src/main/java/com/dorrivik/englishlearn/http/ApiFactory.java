/*
 * Builds one shared Retrofit client and hands out service proxies for the app's HTTP endpoints,
 * each created on first request. The protected constructor sets up an OkHttp client with 30-second
 * read and connect timeouts and a body-level logging interceptor. It then builds a Retrofit
 * instance on baseUrl() with Gson conversion and RxJava call adaptation. Callers reach the single
 * instance through getApiFactory() or getFactory(), and each get...Service() method caches its
 * proxy in a field. baseUrl() and url() let a system property redirect both Retrofit and absolute
 * addresses written in code.
 */
package com.dorrivik.englishlearn.http;

import com.dorrivik.englishlearn.httpservice.ApiService;
import com.dorrivik.englishlearn.httpservice.ClassService;
import com.dorrivik.englishlearn.httpservice.DiscussService;
import com.dorrivik.englishlearn.httpservice.HomeService;
import com.dorrivik.englishlearn.httpservice.MessageService;
import com.dorrivik.englishlearn.httpservice.MyService;
import com.dorrivik.englishlearn.httpservice.UserService;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory implements ApiService {
    private Retrofit mRetrofit;
    private MessageService mMessageService;
    private HomeService mHomeService;
    private MyService mMyService;
    private UserService mUserService;
    private DiscussService mDiscussService;
    private ClassService mClassService;

    Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request build = chain.request().newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .build();
            return chain.proceed(build);

        }
    };

    /**
     * Holder idiom: the JVM initialises this class, and so builds the single ApiFactory, only when
     * factory is first accessed, and class initialisation runs once even with several threads.
     */
    public static class ApiHolder {
        private static final ApiFactory factory = new ApiFactory();

    }


    public static ApiFactory getApiFactory() {
        return ApiHolder.factory;
    }

    /**
     * Alias of getApiFactory(); both return the same holder instance.
     */
    public static ApiFactory getFactory() {
        return getApiFactory();
    }

    protected ApiFactory() {
        HttpLoggingInterceptor mLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String message) {

            }
        });

        // BODY level hands request and response lines, headers and bodies to the logger above.
        mLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(mLoggingInterceptor);
        OkHttpClient okHttpClient = builder.build();
        // baseUrl() is read once here, so changing the englishlearn.api property later does not
        // move this Retrofit instance, while url() reads the property on every call; Retrofit
        // rejects a base URL that does not end in '/', so a configured value needs the trailing
        // slash.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

    }

    /**
     * 服务器地址：设置 englishlearn.api，默认 UrlConstant.BASE
     */
    public static String baseUrl() {
        return System.getProperty("englishlearn.api", UrlConstant.BASE);
    }

    /**
     * 写死的服务器地址换成设置的地址
     */
    public static String url(String url) {
        // Replaces every occurrence of the default base with the configured one and returns null
        // for null; with the property unset the text comes back unchanged, and with it set,
        // UrlConstant.BASE + "yingyuapp/x" becomes baseUrl() + "yingyuapp/x".
        return url == null ? null : url.replace(UrlConstant.BASE, baseUrl());
    }

    @Override
    public HomeService getHomeService() {
        // The first call asks the singleton's Retrofit for a proxy of the interface and later
        // calls return the cached object; the getters below follow the same pattern.
        if (mHomeService == null)
            mHomeService = ApiFactory.getApiFactory().mRetrofit.create(HomeService.class);
        return mHomeService;
    }

    @Override
    public MessageService getMessageService() {
        if (mMessageService == null)
            mMessageService = ApiFactory.getFactory().mRetrofit.create(MessageService.class);
        return mMessageService;
    }

    @Override
    public MyService getMyService() {
        if (mMyService == null)
            mMyService = ApiFactory.getFactory().mRetrofit.create(MyService.class);
        return mMyService;
    }

    @Override
    public UserService getUserService() {
        if (mUserService == null) {
            mUserService = ApiFactory.getFactory().mRetrofit.create(UserService.class);
        }
        return mUserService;
    }

    @Override
    public DiscussService getDiscussService() {
        if (mDiscussService == null) {
            mDiscussService = ApiFactory.getFactory().mRetrofit.create(DiscussService.class);
        }
        return mDiscussService;
    }

    @Override
    public ClassService getClassService() {
        if (mClassService == null) {
            mClassService = ApiFactory.getFactory().mRetrofit.create(ClassService.class);
        }
        return mClassService;
    }
}
