/*
 * Calls loadNative on the owning FacebookNativeListener's outer object when the task is run.
 */
package com.welvelio.adsplugin.facebook;

class PlacementReloadTask implements Runnable {
    final FacebookNativeListener owner;

    PlacementReloadTask(FacebookNativeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.outer.loadNative();
    }
}
