/*
 * Shows the items of one order record in a ListView. The constructor takes the record's order item
 * list, and getView reuses or inflates a row. It fills the row with product name, unit price,
 * count and a line total from BigDecimalUtils.mul, then loads the product picture with Glide.
 * setMember stores member data and asks the list to redraw.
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
import cn.velrelin.ishequ.androidpos.bean.HomeMemberInfoBean;
import cn.velrelin.ishequ.androidpos.bean.ShopOrderDetailBean;
import cn.velrelin.ishequ.androidpos.callback.ModifyCountInterface;
import cn.velrelin.ishequ.androidpos.utils.BigDecimalUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class OrderListdetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopOrderDetailBean.DataBean.RecordsBean.OrderItemsBean> list;
    private HomeMemberInfoBean.DataBean memberInfoBean;
    private boolean isMember = false;
    private int productNum = 0;
    private int preProductNum = 0;
    private ModifyCountInterface modifyCountInterface;
    private ShopOrderDetailBean.DataBean.RecordsBean recordsBean;

    private int mFlag;

    /**
     * Reads the item list straight from recordsBean, so a null record throws here. A null item
     * list is allowed and yields zero rows.
     */
    public OrderListdetailAdapter(Context context, ShopOrderDetailBean.DataBean.RecordsBean recordsBean, int flag) {
        this.mContext = context;
        this.list = recordsBean.getOrderItems();
        this.mFlag = flag;
    }

    /**
     * Stores the member data and triggers a redraw of all rows.
     */
    public void setMember(HomeMemberInfoBean.DataBean memberInfoBean) {
        this.memberInfoBean = memberInfoBean;
        notifyDataSetChanged();
    }

    public ModifyCountInterface getModifyCountInterface() {
        return modifyCountInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, and getItem returns null in the same case.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list == null) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    public class ViewHold {
        private ImageView ivProdectIcon;
        private TextView tvProductName;
        private TextView tvProdectPrice;
        private TextView tvProdectNum;
        private TextView tvProdectTotal;
    }

    static ViewHold hold;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The first time a row is built, its views are looked up and stored with setTag. Later
        // passes fetch them back from the tag instead of searching the view tree again.
        if (convertView == null) {
            hold = new ViewHold();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_detail_list_adapter_layout, null);
            hold.ivProdectIcon = (ImageView) convertView.findViewById(R.id.iv_order_detaol_list_icon);
            hold.tvProductName = (TextView) convertView.findViewById(R.id.tv_order_detaol_list_product_name);
            hold.tvProdectPrice = (TextView) convertView.findViewById(R.id.tv_order_detail_price);
            hold.tvProdectNum = (TextView) convertView.findViewById(R.id.tv_order_detail_num);
            hold.tvProdectTotal = (TextView) convertView.findViewById(R.id.tv_order_detaol_list_product_price);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        hold.tvProductName.setText(list.get(position).getProdName());

        // Price and count are shown as their plain string forms with a currency sign and an "X "
        // prefix.
        hold.tvProdectPrice.setText("¥ " + list.get(position).getPrice());
        hold.tvProdectNum.setText("X " + list.get(position).getProdCount());
        // The line total comes from the unit price and count through BigDecimalUtils.mul, with 2
        // as the last argument.
        hold.tvProdectTotal.setText("¥ " + BigDecimalUtils.mul(list.get(position).getPrice(),list.get(position).getProdCount(),2));


        // The launcher icon shows while loading and on error. Loading into the same ImageView
        // replaces Glide's earlier request for it, so a reused row does not show a stale picture.
        Glide.with(mContext)
                .load(list.get(position).getPic())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(hold.ivProdectIcon);
        return convertView;
    }
}
