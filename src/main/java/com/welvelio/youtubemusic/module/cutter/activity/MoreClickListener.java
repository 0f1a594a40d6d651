/*
 * Handles the more button on a ringtone list row. It builds a PopupMenu anchored to that row's
 * view from the audio_list_browser menu. Selections go to a MenuItemClickListener that carries the
 * row's group and child positions and reaches the activity through this object.
 */
package com.welvelio.youtubemusic.module.cutter.activity;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.module.cutter.adapter.MyRingtoneAdapter;
import com.welvelio.youtubemusic.util.AndroidUtil;

class MoreClickListener implements MyRingtoneAdapter.MoreClickListener {
    /**
     * Used as the popup's context and read by MenuItemClickListener to call
     * handleContextItemSelected.
     */
    final MyRingtoneActivity activity;

    MoreClickListener(MyRingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreClick(int groupPosition, int childPosition, View view) {
        if (!AndroidUtil.isHoneycombOrLater()) {
            // Without popup menu support, fall back to the long-click context menu
            view.performLongClick();
            return;
        }
        // A new popup and a new listener are created on each tap, so each listener holds only the
        // positions of its own tap.
        PopupMenu pop = new PopupMenu(activity, view);
        pop.getMenuInflater().inflate(R.menu.audio_list_browser, pop.getMenu());
        pop.setOnMenuItemClickListener(new MenuItemClickListener(this, groupPosition, childPosition));
        pop.show();
    }
}
