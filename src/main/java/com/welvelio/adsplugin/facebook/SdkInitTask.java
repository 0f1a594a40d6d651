/*
 * Runs SdkPreloader.preload with the context held by the owner's adManager whenever the task is
 * executed.
 */
package com.welvelio.adsplugin.facebook;

import com.welvelio.adsplugin.util.SdkPreloader;

class SdkInitTask implements Runnable {
    final ActivityLifecycleListener owner;

    SdkInitTask(ActivityLifecycleListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SdkPreloader.preload(owner.adManager.context);
    }
}
