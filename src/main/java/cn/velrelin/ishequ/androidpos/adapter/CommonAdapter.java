/*
 * Wraps the quick-adapter base so screens can switch to an empty-state view by clearing the data,
 * refreshing, and then installing the empty view.
 */
package cn.velrelin.ishequ.androidpos.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public CommonAdapter(List<T> data) {
        super(data);
    }

    /**
     * set EmptyView
     * @param emptyview
     */
    public void setAdapterEmptyView(View emptyview){
        // Only installs the empty view when there is no data; a non-empty list leaves the adapter
        // untouched.
        if(null!=mData&&mData.size()>0){
            return;
        }
        mData.clear();
        notifyDataSetChanged();
        setEmptyView(emptyview);
    }

    /**
     * Unlike the overload above, this clears the data even when items exist, as long as a view is
     * given and the flag is true.
     */
    public void setAdapterEmptyView(View emptyview,boolean EMPTY){
        if(null==emptyview||!EMPTY){
            return;
        }
        mData.clear();
        notifyDataSetChanged();
        setEmptyView(emptyview);
    }
}
