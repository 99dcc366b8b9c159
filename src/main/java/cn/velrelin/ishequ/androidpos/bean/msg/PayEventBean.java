/*
 * Carrier for the checkout message: it bundles a message type, the cart lines, the total as a
 * double and the bound member. The member may be null for a walk-in customer. The constructor
 * stores the list reference it is given and does not copy it.
 */
package cn.velrelin.ishequ.androidpos.bean.msg;

import java.util.List;

import cn.velrelin.ishequ.androidpos.api.PosMemberDto;
import cn.velrelin.ishequ.androidpos.bean.ProductListBean;

/**
 * Hands the cart to the pay screen (type 1106).
 */
public class PayEventBean {
    private final int type;
    private final List<ProductListBean.DataBean> productList;
    private final double totalPrice;
    private final PosMemberDto posMember;

    public PayEventBean(int type, List<ProductListBean.DataBean> productList, double totalPrice, PosMemberDto posMember) {
        this.type = type;
        this.productList = productList;
        this.totalPrice = totalPrice;
        this.posMember = posMember;
    }

    public int getType() { return type; }
    public List<ProductListBean.DataBean> getProductList() { return productList; }
    public double getTotalPrice() { return totalPrice; }
    public PosMemberDto getPosMember() { return posMember; }
}
