/*
 * Feeds an ExpandableListView from a list of RingtoneBean groups, whose songs are the children.
 * Group rows show the title with the child count. Child rows show song name and artist and report
 * a tap on their "more" icon, with the group and child positions, to the listener set by
 * setMoreClickListener.
 */
package com.welvelio.youtubemusic.module.cutter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.welvelio.youtubemusic.R;
import com.welvelio.youtubemusic.bean.LocalSongBean;
import com.welvelio.youtubemusic.module.cutter.bean.RingtoneBean;

import java.util.List;

/**
 * The ringtone screen's groups and their songs. Each song row has a "more" button.
 */
public class MyRingtoneAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Held as given, not copied; changes the caller makes to this list show on the next redraw.
     */
    private List<RingtoneBean> mList;
    private MoreClickListener mMoreClickListener;

    public MyRingtoneAdapter(Context context, List<RingtoneBean> list) {
        mContext = context;
        mList = list;
    }

    public void setMoreClickListener(MoreClickListener moreClickListener) {
        mMoreClickListener = moreClickListener;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<LocalSongBean> songs = mList.get(groupPosition).getList();
        // A group with no song list counts as having no children.
        return songs == null ? 0 : songs.size();
    }

    @Override
    public RingtoneBean getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public LocalSongBean getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ringtone_group, parent, false);
        }
        ((TextView) convertView).setText(getGroup(groupPosition).getTitle() + " (" + getChildrenCount(groupPosition) + ")");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ringtone_child, parent, false);
        }
        LocalSongBean song = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_song_name)).setText(song.songName);
        ((TextView) convertView.findViewById(R.id.tv_song_artist)).setText(song.artistName);
        // The listener is set again on every bind, so a recycled row reports its current positions
        // rather than those it was first made for.
        convertView.findViewById(R.id.iv_more).setOnClickListener(v -> {
            if (mMoreClickListener != null) {
                mMoreClickListener.onMoreClick(groupPosition, childPosition, v);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface MoreClickListener {
        void onMoreClick(int groupPosition, int childPosition, View view);
    }
}
