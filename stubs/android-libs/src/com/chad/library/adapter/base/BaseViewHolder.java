/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x: the row holder of BaseQuickAdapter.
 * Written for this project from its callers; not the library's code.
 */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one inflated row (or the empty view).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
