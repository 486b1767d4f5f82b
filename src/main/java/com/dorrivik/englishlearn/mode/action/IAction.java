/*
 * Callback contract for an operation, where start, error and fail each carry a String message and
 * onActCompleted marks the end.
 */
package com.dorrivik.englishlearn.mode.action;

public interface IAction extends IActionBase<String,String,String> {

    /**
     * start
     */
    void start(String msg);

    /**
     * error
     */
    void error(String msg);

    /**
     * fail
     */
    void fail(String msg);

    /**
     * 方法执行完成
     */
    void onActCompleted();

}
