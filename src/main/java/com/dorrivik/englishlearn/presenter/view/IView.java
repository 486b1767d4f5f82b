/*
 * Stage callbacks a presenter reports through; PresenterUser uses only error, passing the
 * exception text.
 */
package com.dorrivik.englishlearn.presenter.view;

public interface IView {
    /**
     * 开始
     */
    void start(String msg);

    /**
     * 错误
     */
    void error(String msg);

    /**
     * 失败
     */
    void fail(String msg);

    /**
     * 完成
     */
    void onActComplete();
}
