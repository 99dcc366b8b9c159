/*
 * Keeps suspended checkout carts in an in-memory list and mirrors the whole list to shared
 * preferences as one Gson JSON string under a fixed key. The lazily created singleton loads the
 * stored list through init, which addHoldOrder, getHoldOrders, getHoldOrderCount and
 * removeHoldOrder each call first. addHoldOrder copies cart items into a new record at the front,
 * removeHoldOrder takes one out by id, and both then write the full list back. The conversion
 * methods turn records into order-detail beans for display.
 */
package cn.velrelin.ishequ.androidpos.controller;

import android.content.Context;
import android.text.TextUtils;

import cn.velrelin.ishequ.androidpos.api.PosMemberDto;
import cn.velrelin.ishequ.androidpos.bean.ProductListBean;
import cn.velrelin.ishequ.androidpos.bean.ShopOrderDetailBean;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 收银页挂单管理器
 */
public class CartHoldOrderManager {

    /**
     * 挂单记录实体
     */
    public static class HoldOrderRecord implements Serializable {
        /**
         * Built as "HOLD" plus the current epoch milliseconds; removeHoldOrder matches on it with
         * exact string equality.
         */
        private String orderId;
        /**
         * Local time as yyyy-MM-dd HH:mm:ss text, kept as a string so it round-trips through JSON
         * unchanged.
         */
        private String createTime;
        /**
         * Taken from the member when there is one, otherwise set to a fixed placeholder text, as
         * is memberMobile.
         */
        private String memberName;
        private String memberMobile;
        /**
         * Null when the hold was made without a member.
         */
        private PosMemberDto memberDto; // 挂单时完整的会员信息
        /**
         * Sum of price times orderNum over the copied items, rounded to two decimals.
         */
        private double totalAmount;
        private int totalCount;
        /**
         * Starts as an empty list, but setItems can replace it with null, which
         * convertToRecordsBean checks for.
         */
        private List<ProductListBean.DataBean> items = new ArrayList<>();

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberMobile() {
            return memberMobile;
        }

        public void setMemberMobile(String memberMobile) {
            this.memberMobile = memberMobile;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ProductListBean.DataBean> getItems() {
            return items;
        }

        public void setItems(List<ProductListBean.DataBean> items) {
            this.items = items;
        }

        public PosMemberDto getMemberDto() {
            return memberDto;
        }

        public void setMemberDto(PosMemberDto memberDto) {
            this.memberDto = memberDto;
        }
    }

    private static volatile CartHoldOrderManager instance;
    /**
     * Single preferences key holding the whole list as one JSON array.
     */
    private static final String SP_KEY_HOLD_ORDERS = "sp_key_cart_hold_orders";

    public static CartHoldOrderManager getInstance() {
        if (instance == null) {
            synchronized (CartHoldOrderManager.class) {
                if (instance == null) {
                    instance = new CartHoldOrderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Newest record first; persist writes exactly this list, so changes must go through methods
     * that call persist.
     */
    private final List<HoldOrderRecord> holdOrderList = new ArrayList<>();
    /**
     * Set after the first init call that has a context, whether or not parsing succeeded, so the
     * store is read at most once per process.
     */
    private boolean isLoaded = false;

    private CartHoldOrderManager() {
    }

    /**
     * 初始化：从本地存储中加载挂单列表
     */
    public synchronized void init(Context context) {
        // A null context returns before isLoaded is set, so a later call with a context can still
        // load.
        if (isLoaded || context == null) {
            return;
        }
        // Any read or parse failure is swallowed and leaves the list as it was, which is empty on
        // a first load.
        try {
            String json = PreferencesUtil.getString(context, SP_KEY_HOLD_ORDERS);
            if (!TextUtils.isEmpty(json)) {
                // The TypeToken carries the generic List<HoldOrderRecord> type so Gson builds
                // records instead of plain maps.
                Type type = new TypeToken<List<HoldOrderRecord>>() {
                }.getType();
                List<HoldOrderRecord> list = new Gson().fromJson(json, type);
                if (list != null) {
                    // Replaces, rather than merges with, whatever is in memory.
                    holdOrderList.clear();
                    holdOrderList.addAll(list);
                }
            }
        } catch (Throwable ignored) {
        }
        isLoaded = true;
    }

    /**
     * Serializes the entire list on every call; with a null context nothing is saved and the
     * change lives only in memory. It is unsynchronized and relies on synchronized callers.
     */
    private void persist(Context context) {
        if (context == null) {
            return;
        }
        try {
            String json = new Gson().toJson(holdOrderList);
            PreferencesUtil.save(context, SP_KEY_HOLD_ORDERS, json);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 新增挂单记录
     */
    public synchronized HoldOrderRecord addHoldOrder(
            Context context,
            List<ProductListBean.DataBean> items,
            PosMemberDto memberDto
    ) {
        // Null or empty input creates nothing and returns null; a list holding only null items
        // still creates a record with zero totals.
        if (items == null || items.isEmpty()) {
            return null;
        }
        init(context);

        HoldOrderRecord record = new HoldOrderRecord();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        record.setOrderId("HOLD" + System.currentTimeMillis());
        record.setCreateTime(now);

        // The full member object is kept as well as name and mobile, so the member can be restored
        // when the hold is resumed.
        if (memberDto != null) {
            record.setMemberName(memberDto.getName());
            record.setMemberMobile(memberDto.getTelephone());
            record.setMemberDto(memberDto);
        } else {
            record.setMemberName("散客");
            record.setMemberMobile("无会员");
            record.setMemberDto(null);
        }

        // 复制 Items（避免引用问题）
        List<ProductListBean.DataBean> copyItems = new ArrayList<>();
        double totalAmount = 0;
        int totalCount = 0;
        for (ProductListBean.DataBean item : items) {
            if (item == null) {
                continue;
            }
            // Field-by-field copy, so later edits to the live cart leave the held record
            // unchanged; fields not set here are not carried over.
            ProductListBean.DataBean copy = new ProductListBean.DataBean();
            copy.setProdId(item.getProdId());
            copy.setProductId(item.getProductId());
            copy.setSkuId(item.getSkuId());
            copy.setProdName(item.getProdName());
            copy.setBarCode(item.getBarCode());
            copy.setPrice(item.getPrice());
            copy.setVipPrice(item.getVipPrice());
            copy.setOrderNum(item.getOrderNum());
            copy.setPic(item.getPic());
            copy.setShopId(item.getShopId());
            copy.setVipDiscount(item.getVipDiscount());
            copy.setCanSell(item.isCanSell());
            copy.setTotalStocks(item.getTotalStocks());
            copy.setProductType(item.getProductType());
            copyItems.add(copy);

            totalCount += copy.getOrderNum();
            // Example: price 3.5 with orderNum 2 plus price 1.25 with orderNum 1 gives count 3 and
            // amount 8.25.
            totalAmount += copy.getPrice() * copy.getOrderNum();
        }
        record.setItems(copyItems);
        // Rounding below removes floating-point noise: three of an item at 0.1 sum to
        // 0.30000000000000004, and Math.round(30.000000000000004) / 100.0 stores 0.3.
        record.setTotalCount(totalCount);
        // 四舍五入保留两位小数
        record.setTotalAmount(Math.round(totalAmount * 100.0) / 100.0);

        // Inserting at index 0 keeps the list newest first.
        holdOrderList.add(0, record);
        persist(context);
        return record;
    }

    /**
     * 获取挂单列表
     */
    public synchronized List<HoldOrderRecord> getHoldOrders(Context context) {
        init(context);
        // A read-only shallow snapshot: the list cannot be changed, but the records are the same
        // objects the manager holds and persists.
        return Collections.unmodifiableList(new ArrayList<>(holdOrderList));
    }

    /**
     * 获取挂单数量
     */
    public synchronized int getHoldOrderCount(Context context) {
        init(context);
        return holdOrderList.size();
    }

    /**
     * 根据 orderId 取出挂单（并从列表中移除）
     */
    public synchronized HoldOrderRecord removeHoldOrder(Context context, String orderId) {
        // An empty or null id returns null without loading anything.
        if (TextUtils.isEmpty(orderId)) {
            return null;
        }
        init(context);
        // Linear scan that removes only the first match; when nothing matches, it returns null and
        // saves nothing.
        for (int i = 0; i < holdOrderList.size(); i++) {
            HoldOrderRecord record = holdOrderList.get(i);
            if (orderId.equals(record.getOrderId())) {
                holdOrderList.remove(i);
                persist(context);
                return record;
            }
        }
        return null;
    }

    /**
     * 将挂单记录转换为 RecordsBean
     */
    public ShopOrderDetailBean.DataBean.RecordsBean convertToRecordsBean(HoldOrderRecord holdOrder) {
        // A null record yields null, so callers must handle a null bean.
        if (holdOrder == null) {
            return null;
        }
        ShopOrderDetailBean.DataBean.RecordsBean bean = new ShopOrderDetailBean.DataBean.RecordsBean();
        bean.setOrderNumber(holdOrder.getOrderId());
        bean.setCreateTime(holdOrder.getCreateTime());

        // 构建用户信息：会员名称 (手机号)
        String userInfo = holdOrder.getMemberName() + " (" + holdOrder.getMemberMobile() + ")";
        // Shown as "name (mobile)"; a record without a member shows its two placeholder texts in
        // this form.
        bean.setUserMobile(userInfo);

        // 设置金额字段
        bean.setActualTotal(holdOrder.getTotalAmount());
        // Actual and total both get the same rounded hold amount, since the record keeps no
        // separate discount.
        bean.setTotal(holdOrder.getTotalAmount());

        // 转换商品列表
        List<ShopOrderDetailBean.DataBean.RecordsBean.OrderItemsBean> orderItems = new ArrayList<>();
        // Null items give an empty order-item list rather than null.
        if (holdOrder.getItems() != null) {
            for (ProductListBean.DataBean item : holdOrder.getItems()) {
                ShopOrderDetailBean.DataBean.RecordsBean.OrderItemsBean orderItem =
                        new ShopOrderDetailBean.DataBean.RecordsBean.OrderItemsBean();
                orderItem.setProdId(item.getProdId());
                orderItem.setProdName(item.getProdName());
                orderItem.setPrice(item.getPrice());
                // orderNum becomes prodCount; vipPrice, skuId and barCode have no counterpart here
                // and are dropped.
                orderItem.setProdCount(item.getOrderNum());
                orderItem.setPic(item.getPic());
                orderItem.setShopId(item.getShopId());
                orderItems.add(orderItem);
            }
        }
        bean.setOrderItems(orderItems);

        return bean;
    }

    /**
     * 获取所有挂单的 RecordsBean 列表
     */
    public List<ShopOrderDetailBean.DataBean.RecordsBean> convertAllToRecordsBeans(Context context) {
        // Loads and copies under the lock through getHoldOrders, then converts outside it, keeping
        // newest-first order.
        List<HoldOrderRecord> holdOrders = getHoldOrders(context);
        List<ShopOrderDetailBean.DataBean.RecordsBean> result = new ArrayList<>();
        for (HoldOrderRecord holdOrder : holdOrders) {
            ShopOrderDetailBean.DataBean.RecordsBean bean = convertToRecordsBean(holdOrder);
            result.add(bean);
        }
        return result;
    }
}
