/*
 * Runnable that, when run, calls reloadConfig on the manager held by its ConfigHolder.
 */
package com.welvelio.adsplugin.facebook;

class ConfigRefreshTask implements Runnable {
    final ConfigHolder holder;

    ConfigRefreshTask(ConfigHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.manager.reloadConfig();
    }
}
