/*
 * Base Service that runs the subclass injector on creation, builds a Dagger service component from
 * the application component, and collects Rx disposables so they are disposed in onDestroy.
 */
package com.welvelio.youtubemusic.base;

import android.app.Service;
import android.content.Intent;

import com.welvelio.youtubemusic.MusicApplication;
import com.welvelio.youtubemusic.dagger.component.ApplicationComponent;
import com.welvelio.youtubemusic.dagger.component.DaggerServiceComponent;
import com.welvelio.youtubemusic.dagger.component.ServiceComponent;
import com.welvelio.youtubemusic.dagger.module.ServiceModule;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseService extends Service {
    private CompositeDisposable mCompositeSubscription;

    /**
     * 添加 Disposable
     */
    protected void addSubscribe(Disposable subscription) {
        // Lazily created and nulled again by unSubscribe, so adds after disposal go into a new
        // container.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(subscription);
    }

    protected ApplicationComponent getApplicationComponent() {
        return MusicApplication.getInstance().getApplicationComponent();
    }

    protected ServiceComponent getServiceComponent() {
        // A NullPointerException while building is swallowed and null is returned, so callers must
        // handle a null component.
        try {
            return DaggerServiceComponent.builder().applicationComponent(getApplicationComponent())
                    .serviceModule(getServiceModule()).build();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        return null;
    }

    protected ServiceModule getServiceModule() {
        return new ServiceModule(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens right after super.onCreate, before any start command is handled.
        initializeInjector();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
                unSubscribe();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Returns whatever start mode the Service superclass gives.
        return super.onStartCommand(intent, flags, startId);

    }

    protected abstract void initializeInjector();

    /**
     * 取消 Disposable
     */
    protected void unSubscribe() {
        // Skips disposal when the container is missing or already disposed.
        if (mCompositeSubscription != null && !mCompositeSubscription.isDisposed()) {
            mCompositeSubscription.dispose();
            mCompositeSubscription = null;
        }
    }

}
