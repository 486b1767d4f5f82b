/*
 * Receives a result; PresenterUser calls it once for each emitted BaseResult.
 */
package com.dorrivik.englishlearn.presenter.view;

public interface IViewSuccess<T> {
    /**
     * 成功
     */
    void success(T t);
}
