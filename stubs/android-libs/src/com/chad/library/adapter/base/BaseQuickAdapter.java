/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x: a RecyclerView adapter that inflates one row
 * layout per item and lets the subclass fill it in convert. Written for this project from its
 * callers; not the library's code.
 */
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per item of {@link #mData}, inflated from the layout given to the constructor, and
 * calls {@link #convert} to fill it in. While the data is empty and an empty view is set, that view
 * is shown as the only row instead.
 *
 * <p>Rows are held by plain {@link BaseViewHolder}s, the holder type the app uses.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;

    protected List<T> mData;

    private final int layoutResId;
    private View emptyView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    /** For subclasses that override {@link #onCreateViewHolder}: there is no row layout. */
    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Shows the view as the only row while the data is empty. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    protected abstract void convert(K helper, T item);

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view = frame;
        } else {
            if (layoutResId == 0) {
                throw new IllegalStateException("No row layout: pass one to the constructor or override onCreateViewHolder");
            }
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == TYPE_EMPTY) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.removeAllViews();
            if (emptyView != null) {
                ViewGroup oldParent = (ViewGroup) emptyView.getParent();
                if (oldParent != null) {
                    oldParent.removeView(emptyView);
                }
                frame.addView(emptyView);
            }
            return;
        }
        convert(holder, mData.get(position));
    }

    private boolean showsEmptyView() {
        return emptyView != null && mData.isEmpty();
    }
}
