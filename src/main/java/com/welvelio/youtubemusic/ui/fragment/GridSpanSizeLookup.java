package com.welvelio.youtubemusic.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welvelio.youtubemusic.R;

/**
 * Span sizes of the artist and album grids: the sort header at position 0 takes the whole row,
 * every cell one column.
 */
final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final Fragment fragment;

    GridSpanSizeLookup(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        if (position != 0) {
            return 1;
        }
        RecyclerView grid = fragment.getView().findViewById(R.id.recycle_view);
        return ((GridLayoutManager) grid.getLayoutManager()).getSpanCount();
    }
}
