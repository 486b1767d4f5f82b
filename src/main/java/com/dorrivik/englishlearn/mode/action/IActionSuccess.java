/*
 * Adds a typed success callback to the String-message callbacks of IAction.
 */
package com.dorrivik.englishlearn.mode.action;

public interface IActionSuccess<T> extends IAction {
    /**
     *  成功
     */
    void success(T t);

}
