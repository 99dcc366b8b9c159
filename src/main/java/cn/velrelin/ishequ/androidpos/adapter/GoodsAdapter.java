/*
 * Supplies product cards showing name, price and stock, plus an optional product image loaded with
 * Glide. setNewData and setShowProductImages both replace state that getView reads, then call
 * notifyDataSetChanged so visible cards are rebuilt. getView recycles cards through the holder
 * stored in the view tag. It recomputes image visibility, name margin and card height on every
 * bind, because a recycled card may have been laid out for the other image mode.
 */
package cn.velrelin.ishequ.androidpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.bean.ProductListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;
import java.util.Locale;

public class GoodsAdapter extends BaseAdapter {

    private List<ProductListBean.DataBean> list;
    private Context mContext;
    private int selectPosition = -1;
    private boolean showProductImages = true;

    public GoodsAdapter(Context context, List<ProductListBean.DataBean> list, int flag) {
        this.mContext = context;
        this.list = list;
        this.mFlag = flag;
    }

    public GoodsAdapter(List<ProductListBean.DataBean> list) {
        this.list = list;
    }

    private int mFlag;

    /**
     * Swaps the list reference rather than copying it; a null list shows zero cards.
     */
    public void setNewData(List<ProductListBean.DataBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    public void setShowProductImages(boolean showProductImages) {
        // Returning on an unchanged value avoids rebinding every visible card for nothing.
        if (this.showProductImages == showProductImages) {
            return;
        }
        this.showProductImages = showProductImages;
        notifyDataSetChanged();
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder;
        final View itemView;
        // Taken from the parent when the adapter was built without a context, and cached so later
        // binds and Glide use the same context.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // A new card is inflated against the parent without attaching, and its child views are
        // looked up once and kept in the holder for reuse.
        if (convertView == null) {
            holder = new ViewHold();

            itemView = LayoutInflater.from(mContext).inflate(R.layout.gv_menus_layout, parent, false);
            holder.ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            holder.tvName = (TextView) itemView.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            holder.tvStock = (TextView) itemView.findViewById(R.id.tv_stock);
            itemView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
            itemView = convertView;
        }
        if (showProductImages) {
            holder.ivPhoto.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(list.get(position).getPic())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.ivPhoto);
        } else {
            // Clearing the Glide target cancels any load still pending from an earlier binding of
            // this recycled card, so an old image cannot appear after the view is hidden.
            Glide.with(mContext).clear(holder.ivPhoto);
            holder.ivPhoto.setImageDrawable(null);
            holder.ivPhoto.setVisibility(View.GONE);
        }

        float density = mContext.getResources().getDisplayMetrics().density;
        ViewGroup.MarginLayoutParams namePara = (ViewGroup.MarginLayoutParams) holder.tvName.getLayoutParams();
        // For example, at density 2.0 the name sits 12 px below the image, and with images off the
        // margin is 0.
        int nameTopMargin = showProductImages ? Math.round(6.0F * density) : 0;
        // Layout params are only reset when the value differs, avoiding a layout request on every
        // bind.
        if (namePara.topMargin != nameTopMargin) {
            namePara.topMargin = nameTopMargin;
            holder.tvName.setLayoutParams(namePara);
        }

        ViewGroup.LayoutParams cardPara = itemView.getLayoutParams();
        // For example, at density 1.5 the card is 303 px tall with an image and 162 px without.
        int cardHeight = Math.round((showProductImages ? 202 : 108) * density);
        // The height is only applied when the inflated card has layout params and they differ from
        // the target.
        if (cardPara != null && cardPara.height != cardHeight) {
            cardPara.height = cardHeight;
            itemView.setLayoutParams(cardPara);
        }

        holder.tvName.setText(list.get(position).getProdName());
        // Formatting with two decimals and Locale.CHINA gives a dot separator, so a price of 12.5
        // shows as ¥12.50.
        holder.tvPrice.setText("¥" + String.format(Locale.CHINA, "%.2f", list.get(position).getPrice()));
        String stocks = String.valueOf(list.get(position).getTotalStocks());
        holder.tvStock.setText(stocks);
        // The content description labels the stock count for accessibility services.
        holder.tvStock.setContentDescription("库存 " + stocks);
        return itemView;
    }

    public class ViewHold {
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvStock;
        private ImageView ivPhoto;
    }
}
