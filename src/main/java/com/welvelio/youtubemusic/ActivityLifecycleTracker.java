/*
 * Tracks each activity of the app through the platform lifecycle callbacks and writes the results
 * into MusicApplication: the list of live activities, the last opened activity class, and static
 * flags that say whether the player screen is resumed or something else has been started. A
 * counter of started activities decides when the whole app has left the screen. It is registered
 * once, from MusicApplication.onCreate, and only in the main process.
 */
package com.welvelio.youtubemusic;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.welvelio.youtubemusic.ui.activity.PlayerActivity;
import com.welvelio.youtubemusic.util.LogUtil;

import java.util.Iterator;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    final MusicApplication application;
    /**
     * Number of activities between onStart and onStop; when it falls to zero, no activity of the
     * app is visible.
     */
    int startedCount  = 0;

    ActivityLifecycleTracker(MusicApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        LogUtil.e(MusicApplication.TAG, activity.getClass().getSimpleName() + "----onActivityCreated");
        // Also set on resume, so it ends up as the class most recently brought to the front.
        this.application.lastOpenClass = activity.getClass();
        this.application.addActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes this instance's own entry; another open instance of the same class stays.
        Iterator iterator = this.application.mActivityList.iterator();

        while(iterator.hasNext()) {
            if(iterator.next() == activity) {
                iterator.remove();
                break;
            }
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.e(MusicApplication.TAG, activity.getClass().getSimpleName() + "----onActivityPaused");
        if(activity instanceof PlayerActivity) {
            MusicApplication.sPlayActivityResume = false;
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.e(MusicApplication.TAG, activity.getClass().getSimpleName() + "----onActivityResumed");
        this.application.lastOpenClass = activity.getClass();
        if(activity instanceof PlayerActivity) {
            MusicApplication.sPlayActivityResume = true;
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtil.e(MusicApplication.TAG, activity.getClass().getSimpleName() + "----onActivityStarted");
        ++this.startedCount;

        this.application.mIsInApplicationExternal =false;
        // The flag follows the most recently started activity, for example PlayerActivity started
        // gives false, then another activity started over it gives true.
        if(activity instanceof PlayerActivity) {
            MusicApplication.sPlayActivityStop = false;
        } else {
            MusicApplication.sPlayActivityStop = true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtil.e(MusicApplication.TAG, activity.getClass().getSimpleName() + "-----" + "onActivityStopped");
        LogUtil.e(MusicApplication.TAG, this.application.isAppOnForeGround() + "----isAppOnForeGround");
        // Logged before the count changes, so the foreground check reflects the process state at
        // the moment of the stop.
        --this.startedCount;
        // Clamped at zero so a stop without a matching start leaves no negative count; for
        // example, going from 1 to 0 marks the app as external and the player as stopped.
        if(this.startedCount <= 0) {
            MusicApplication.sPlayActivityStop = true;
            this.startedCount = 0;
            this.application.mIsInApplicationExternal =true;
        }

    }
}
