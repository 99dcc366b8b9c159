/*
 * Feeds a list widget with one text row per category, showing each entry's category name from the
 * list it was given. getCount and getItem treat a null list as empty, so no rows are requested in
 * that case.
 */
package cn.velrelin.ishequ.androidpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.bean.CategoryBean;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter {

    private List<CategoryBean.DataBean> list;
    private Context mContext;
    private int selectPosition = -1;

    /**
     * Without a context, getView inflates rows through the parent view's context instead.
     */
    public CategoryListAdapter(List<CategoryBean.DataBean> list) {
        this.list = list;
    }

    public CategoryListAdapter(Context context, List<CategoryBean.DataBean> list, int flag) {
        mContext = context;
        this.list = list;
        mFlag = flag;
    }

    private int mFlag;

    @Override
    public int getCount() {
        if (null == list) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        if (null == list) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so an id follows the slot rather than the category
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores convertView, so the holder only names the
        // text view while this row is filled and is not kept in a tag.
        final ViewHold holder = new ViewHold();
        convertView = LayoutInflater.from(mContext != null ? mContext : parent.getContext()).inflate(R.layout.cata_title_list_layout, null);
        holder.txCataName = (TextView) convertView.findViewById(R.id.tv_cata_name);
        // Reads the list directly, so position must be within range of the list given at
        // construction.
        holder.txCataName.setText(list.get(position).getCategoryName());
        return convertView;
    }

    public class ViewHold {
        private TextView txCataName;
    }
}
