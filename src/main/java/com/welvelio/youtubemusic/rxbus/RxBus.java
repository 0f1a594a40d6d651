package com.welvelio.youtubemusic.rxbus;

import com.welvelio.youtubemusic.util.RxUtil;

import d.b.f_2;
import d.b.i.a_2;
import d.b.i.b_2;

import java.util.concurrent.TimeUnit;

/**
 * 事件总线
 */
public class RxBus {
    private static volatile RxBus defaultInstance;

    private RxBus() {
    }

    /**
     * One stream is shared by every poster and every subscriber of the bus.
     */
    private final a_2<Object> bus = b_2.h().g();

    /**
     * Double-checked locking: volatile on defaultInstance makes the fully built bus visible to
     * threads that skip the lock.
     */
    public static RxBus getDefault() {
        RxBus rxBus = defaultInstance;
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
        f_2.b(delay, TimeUnit.MILLISECONDS
                , d.b.a.b.b_2.a()).b(aLong -> bus.onNext(obj));
    }


    /**
     * 订阅特定类型(eventType)的事件, 经 RxUtil 调度后回调 consumer, 返回该订阅
     */
    public <T> d.b.b.b_2 toDefaultObservable(Class<T> eventType, d.b.d.f_2<T> consumer){
        return bus.c().b(eventType).a(RxUtil.rxSchedulerHelper())
                .a(consumer, throwable -> {
                    // Errors are only printed and are never passed back to the caller.
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
     */
    public <T> f_2<T> toObservable(Class<T> eventType) {
        return bus.c().b(eventType);
    }

}
