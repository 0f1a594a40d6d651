package com.welvelio.adsplugin.facebook;

/**
 * Reloads the holder's manager config when run.
 */
class DelayedConfigTask implements Runnable {
    final ConfigHolder holder;

    DelayedConfigTask(ConfigHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.manager.reloadConfig();
    }
}
