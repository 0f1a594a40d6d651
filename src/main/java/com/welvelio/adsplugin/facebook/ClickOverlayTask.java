/*
 * Covers a container with a blank full-size view that takes touches until one click, when
 * OverlayClickListener removes it from the same container.
 */
package com.welvelio.adsplugin.facebook;

import android.view.View;
import android.view.ViewGroup;

class ClickOverlayTask implements Runnable {
    final ActivityLifecycleListener owner;
    final ViewGroup container;

    ClickOverlayTask(ActivityLifecycleListener owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void run() {
        // Any exception from creating or adding the view is swallowed, so no overlay appears and
        // nothing is reported.
        try {
            // Full-size view that removes itself on the first click
            View view = new View(owner.adManager.context);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(new OverlayClickListener(this));
        } catch (Exception e) {
        }
    }
}
