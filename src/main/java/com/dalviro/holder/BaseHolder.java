/*
 * Common RecyclerView holder base that every item binder's holder type must extend; it adds
 * nothing to its parent.
 */
package com.dalviro.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }
}
