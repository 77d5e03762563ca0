/*
 * Process-wide event bus. One lazily created instance wraps a PublishSubject in a
 * SerializedSubject, and post pushes any object into it. Subscribers to getObservable receive only
 * objects posted after they subscribe.
 */
package com.torvenix.common;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 类描述：基于RxJava实现的EventBus
 */
public class EventBus {

    //单例EventBus
    private static volatile EventBus instance = null;

    //线程安全的Subject
    private final Subject<Object, Object> subject;

    private EventBus() {
        //线程安全的Subject
        subject = new SerializedSubject<>(PublishSubject.<Object>create());
    }

    //获取事件总线单例
    public static EventBus getInstance() {
        // Double-checked locking: the volatile field keeps a second thread from seeing a
        // half-built instance.
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    //发送事件至总线
    public void post(Object object) {
        subject.onNext(object);
    }

    public Observable<Object> getObservable() {
        return subject;
    }

}
