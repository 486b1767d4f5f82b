/*
 * Base for presenters that report to an optional IView held in mIView. The inner Actions class
 * forwards each IAction callback to that view, and skips the call when no view was given.
 * Subclasses must supply releaseAll.
 */
package com.dorrivik.englishlearn.presenter;

import com.dorrivik.englishlearn.mode.action.IAction;
import com.dorrivik.englishlearn.presenter.view.IView;

public abstract class PresenterBase {

    /**
     * Null when the no-argument constructor is used; protected so subclasses can call the view
     * directly.
     */
    protected IView mIView;

    /**
     * 主动生成IAction，传递参数使用，传到IView
     */
    protected class Actions implements IAction {
        @Override
        public void start(String msg) {
            if (mIView != null){
                mIView.start(msg);
            }
        }

        @Override
        public void error(String msg) {
            if(mIView!=null) {
                mIView.error(msg);
            }
        }

        @Override
        public void fail(String msg) {
            if(mIView!=null) {
                mIView.fail(msg);
            }
        }
        @Override
        public void onActCompleted() {
            if(mIView!=null) {
                // IAction's onActCompleted maps to IView's differently named onActComplete.
                mIView.onActComplete();
            }
        }
    }
    /**
     * 释放资源
     */
    public abstract void releaseAll();

    public PresenterBase(IView IView) {
        mIView = IView;
    }
    public PresenterBase() {
    }
}
