/*
 * Base for the model classes: it holds an optional IAction given to the one-argument constructor
 * and a CompositeSubscription that releaseAll unsubscribes.
 */
package com.dorrivik.englishlearn.mode;

import com.dorrivik.englishlearn.mode.action.IAction;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ModeBase
{
    protected IAction mIAction;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public ModeBase()
    {
    }

    public ModeBase(IAction action)
    {
        mIAction = action;
    }

    private void addSubscription(Subscription s) {
        this.compositeSubscription.add(s);
    }

    /**
     * 释放所有资源 ，控制器不再使用时调用
     */
    public void releaseAll() {
        // The isUnsubscribed check makes a second releaseAll call do nothing.
        if(compositeSubscription != null && !compositeSubscription.isUnsubscribed())
        {
            compositeSubscription.unsubscribe();
        }
    }

}
