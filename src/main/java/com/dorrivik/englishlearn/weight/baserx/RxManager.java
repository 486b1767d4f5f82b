/*
 * Provides a process-wide event bus: post pushes a tag/content pair into one static subject shared
 * by all instances, and each on subscription keeps pairs whose tag equals its name and casts the
 * content to the listener's type. Each instance keeps its own subscriptions, so clear drops only
 * the listeners registered through it.
 */
package com.dorrivik.englishlearn.weight.baserx;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * 全局事件总线：post的事件送到所有RxManager中同名的on
 */
public class RxManager {

    /**
     * Serialized so onNext calls from several threads are delivered one at a time; a
     * PublishSubject delivers only events posted after a listener subscribes.
     */
    private static final Subject<Object[], Object[]> BUS = new SerializedSubject<>(PublishSubject.<Object[]>create());
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * 监听事件
     */
    public <T> void on(final String eventName, Action1<T> action1) {
        mSubscriptions.add(BUS.filter(new Func1<Object[], Boolean>() {
            @Override
            public Boolean call(Object[] event) {
                // eventName is the receiver, so a tag that is not an equal String never matches.
                return eventName.equals(event[0]);
            }
        }).map(new Func1<Object[], T>() {
            @SuppressWarnings("unchecked")
            @Override
            public T call(Object[] event) {
                // Unchecked cast: content of another type throws here, and RxJava routes that to
                // the error handler below, which ends this subscription.
                return (T) event[1];
            }
        }).subscribe(action1, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        }));
    }

    /**
     * 发送事件
     */
    public void post(Object tag, Object content) {
        BUS.onNext(new Object[]{tag, content});
    }

    /**
     * 取消本管理器的所有监听
     */
    public void clear() {
        // clear unsubscribes everything but leaves the composite usable, so on can still be called
        // afterwards.
        mSubscriptions.clear();
    }
}
