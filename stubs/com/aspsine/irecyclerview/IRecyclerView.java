/*
 * Unlike IRecyclerView, this stub has no pull-to-refresh header, header or footer containers, or
 * load-more listener, so wrapped items keep their own adapter positions.
 */
package com.aspsine.irecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for com.aspsine:irecyclerview (IRecyclerView), which no registry here serves: a
 * RecyclerView whose setIAdapter appends a load-more footer row after the adapter's items. The
 * footer layout comes from the attribute loadMoreFooterLayout (on the view or in the theme); its
 * row folds away while the footer is hidden.
 */
public class IRecyclerView extends RecyclerView {
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 4;

    private final FrameLayout mLoadMoreFooterContainer;
    private final View mLoadMoreFooterView;

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attr = context.getResources().getIdentifier("loadMoreFooterLayout", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        mLoadMoreFooterContainer = new FrameLayout(context);
        mLoadMoreFooterContainer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLoadMoreFooterView = LayoutInflater.from(context).inflate(a.getResourceId(0, 0), mLoadMoreFooterContainer, false);
        a.recycle();
        mLoadMoreFooterContainer.addView(mLoadMoreFooterView);
    }

    public View getLoadMoreFooterView() {
        return mLoadMoreFooterView;
    }

    public void setIAdapter(Adapter adapter) {
        setAdapter(new WrapperAdapter(adapter));
    }

    /**
     * The adapter's items at their own positions, then the footer row.
     */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;

        WrapperAdapter(Adapter adapter) {
            mAdapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == mAdapter.getItemCount() ? TYPE_LOAD_MORE_FOOTER : mAdapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_LOAD_MORE_FOOTER) {
                if (mLoadMoreFooterContainer.getParent() != null) {
                    ((ViewGroup) mLoadMoreFooterContainer.getParent()).removeView(mLoadMoreFooterContainer);
                }
                return new ViewHolder(mLoadMoreFooterContainer) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }
}
