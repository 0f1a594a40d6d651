/*
 * Passes a popup menu selection to MyRingtoneActivity.handleContextItemSelected, together with the
 * group and child positions captured when the popup was built, so the action applies to the row
 * whose more button was tapped. The boolean result tells PopupMenu whether the item was handled.
 */
package com.welvelio.youtubemusic.module.cutter.activity;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final MoreClickListener parent;
    final int groupPosition;

    MenuItemClickListener(MoreClickListener parent, int groupPosition, int childPosition) {
        this.parent = parent;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    final int childPosition;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return parent.activity.handleContextItemSelected(item, groupPosition, childPosition);
    }
}
