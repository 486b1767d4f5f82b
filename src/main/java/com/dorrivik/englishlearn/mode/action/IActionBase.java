package com.dorrivik.englishlearn.mode.action;

/**
 * 同观察者的onStart,onNext,onError,onCompleted,
 * 不同的是多了fail;
 *
 * @param <Start>   开始
 * @param <Error>    错误
 * @param <Fail>  失败
 */
public interface IActionBase<Start, Error, Fail> {
    /**
     * 开始
     */
    void start(Start msg);
    /**
     * Error
     */
    void error(Error msg);

    /**
     * Fail
     */
    void fail(Fail msg);

    /**
     * 方法执行完成
     */
    void onActCompleted();
}
