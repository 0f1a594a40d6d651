/*
 * Removes the clicked overlay view from the ClickOverlayTask container, so a single click clears
 * it.
 */
package com.welvelio.adsplugin.facebook;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {
    final ClickOverlayTask task;

    OverlayClickListener(ClickOverlayTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.container.removeView(v);
    }
}
