package com.welvelio.youtubemusic.ui.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the app's list adapters: a RecyclerView adapter that its host releases in onDestroy.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Called by the host when its view goes away, to drop the rows and data the adapter holds.
     */
    public void onDestroy() {
    }
}
