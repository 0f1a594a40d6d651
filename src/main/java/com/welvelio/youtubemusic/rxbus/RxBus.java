/*
 * Process-wide event bus. A single PublishProcessor receives posted objects, and subscribers pick
 * out one class with ofType. Because it is a publish processor, a subscriber only sees events
 * posted after it subscribes.
 */
package com.welvelio.youtubemusic.rxbus;

import com.welvelio.youtubemusic.util.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.concurrent.TimeUnit;

/**
 * 事件总线
 */
public class RxBus {
    /**
     * Volatile, so the double-checked locking in getDefault publishes a fully built instance.
     */
    private static volatile RxBus defaultInstance;

    private RxBus() {
    }

    /**
     * Wrapped with toSerialized, so concurrent posts from several threads reach subscribers one at
     * a time.
     */
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    public static RxBus getDefault() {
        RxBus rxBus = defaultInstance;
        // Checked again inside the lock, so two racing callers create only one instance.
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                rxBus = defaultInstance;
                if (defaultInstance == null) {
                    rxBus = new RxBus();
                    defaultInstance = rxBus;
                }
            }
        }
        return rxBus;
    }

    /**
     * 发送事件
     */
    public void post(Object obj) {
        bus.onNext(obj);
    }

    /**
     * 延迟 delay 毫秒后发送事件
     */
    public void postDelayed(Object obj,long delay){
        // The timer fires on the Android main thread and then posts into the same bus.
        Flowable.timer(delay, TimeUnit.MILLISECONDS
                , AndroidSchedulers.mainThread()).subscribe(aLong -> bus.onNext(obj));
    }


    /**
     * 订阅特定类型(eventType)的事件, 经 RxUtil 调度后回调 consumer, 返回该订阅
     */
    public <T> Disposable toDefaultObservable(Class<T> eventType, Consumer<T> consumer){
        // onBackpressureBuffer queues events for a slow subscriber rather than failing. The error
        // consumer prints the stack trace, so an error does not reach RxJava's default handler.
        return bus.onBackpressureBuffer().ofType(eventType).compose(RxUtil.rxSchedulerHelper())
                .subscribe(consumer, throwable -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
     */
    public <T> Flowable<T> toObservable(Class<T> eventType) {
        // Applies no schedulers, unlike toDefaultObservable, so callers choose their own threads.
        return bus.onBackpressureBuffer().ofType(eventType);
    }

}
