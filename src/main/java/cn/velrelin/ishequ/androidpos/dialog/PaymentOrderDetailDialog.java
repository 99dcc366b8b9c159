/*
 * Shows one payment record in a centred modal: it first fills the views from the row it was given,
 * then replaces parts of them with a detail fetched through the API client. The constructor runs
 * the whole setup: it sizes the window, binds the views, renders the row, then starts the request.
 * The async callback writes into the same view fields, and only while the dialog is showing. A
 * relation status of 1 selects the order section with its item list. Any other value selects two
 * action buttons that dismiss the dialog and pass the row to the listener.
 */
package cn.velrelin.ishequ.androidpos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosPaymentOrderDetailDto;
import cn.velrelin.ishequ.androidpos.api.PosPaymentOrderDto;

import java.util.List;
import java.util.Map;

public class PaymentOrderDetailDialog extends Dialog {

    /**
     * Both callbacks run after the dialog has already been dismissed, and each receives the same
     * row object that was passed to the constructor.
     */
    public interface ActionListener {
        void onRelateExisting(PosPaymentOrderDto row);
        void onCreateOrder(PosPaymentOrderDto row);
    }

    /**
     * May be null: rendering and fetching then return early and leave the layout's defaults in
     * place, but the action buttons still pass null to the listener.
     */
    private final PosPaymentOrderDto mRow;
    private final ActionListener mListener;

    private TextView tvAmount, tvStatusText, tvRelBadge;
    private TextView tvPaymentNo, tvTradeNo, tvPayMode, tvAccount, tvPayTime;
    private View layoutOrderSection;
    private TextView tvOrderNo, tvOrderStaffMember;
    private LinearLayout layoutItemsContainer;
    private View layoutUnrelatedActions;
    private TextView btnRelateExisting, btnCreateOrder;

    /**
     * All setup, including the network request, happens here, so the request is already under way
     * before show() is called.
     */
    public PaymentOrderDetailDialog(Context context,
                                    PosPaymentOrderDto row,
                                    ActionListener listener) {
        super(context);
        this.mRow = row;
        this.mListener = listener;
        init();
    }

    private void init() {
        // Android requires window features to be requested before setContentView, so this call
        // must stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pos_payment_order_detail, null);
        setContentView(view);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own root background define the
            // visible shape.
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // Each side is the smaller of a screen fraction and a dp cap. For example, on
            // 1080x1920 at density 2.0: width min(993, 960) = 960 and height min(1574, 1280) =
            // 1280.
            int w = (int) (dm.widthPixels * 0.92);
            int maxW = (int) (480 * dm.density);
            int h = (int) (dm.heightPixels * 0.82);
            int maxH = (int) (640 * dm.density);
            window.setLayout(Math.min(w, maxW), Math.min(h, maxH));
            window.setGravity(Gravity.CENTER);
        }

        // Views must be bound before populateData writes to them, and the placeholders must be in
        // place before the async result can overwrite them.
        bindViews(view);
        populateData();
        fetchAsyncDetail();
    }

    private void bindViews(View view) {
        view.findViewById(R.id.btn_dialog_close).setOnClickListener(v -> dismiss());

        tvAmount = view.findViewById(R.id.tv_dialog_amount);
        tvStatusText = view.findViewById(R.id.tv_dialog_status_text);
        tvRelBadge = view.findViewById(R.id.tv_dialog_rel_badge);

        tvPaymentNo = view.findViewById(R.id.tv_dialog_payment_no);
        tvTradeNo = view.findViewById(R.id.tv_dialog_trade_no);
        tvPayMode = view.findViewById(R.id.tv_dialog_pay_mode);
        tvAccount = view.findViewById(R.id.tv_dialog_account);
        tvPayTime = view.findViewById(R.id.tv_dialog_pay_time);

        layoutOrderSection = view.findViewById(R.id.layout_dialog_order_section);
        tvOrderNo = view.findViewById(R.id.tv_dialog_order_no);
        tvOrderStaffMember = view.findViewById(R.id.tv_dialog_order_staff_member);
        layoutItemsContainer = view.findViewById(R.id.layout_dialog_items_container);

        layoutUnrelatedActions = view.findViewById(R.id.layout_dialog_unrelated_actions);
        btnRelateExisting = view.findViewById(R.id.btn_dialog_relate_existing);
        btnCreateOrder = view.findViewById(R.id.btn_dialog_create_order);

        // Dismissing before notifying means the listener can open other UI without this dialog
        // still on screen.
        btnRelateExisting.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onRelateExisting(mRow);
        });

        btnCreateOrder.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onCreateOrder(mRow);
        });
    }

    /**
     * Fills every view synchronously from the row alone, so the dialog is readable even if the
     * detail request never returns.
     */
    private void populateData() {
        if (mRow == null) return;

        // 1. 顶栏金额
        String amountText = mRow.getAmount() == null ? "0.00" : mRow.getAmount().setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toPlainString();
        // The amount is rounded half-up to two places, so 12.345 shows as ¥12.35, and a null
        // amount shows as ¥0.00.
        tvAmount.setText("¥" + amountText);

        // 2. 支付状态
        boolean isSuccess = "SUCCESS".equalsIgnoreCase(mRow.getStatus());
        // A case-insensitive SUCCESS gets the success text and colour. An empty or null status
        // gets the unknown-status text, and any other status is shown raw in the failure colour.
        tvStatusText.setText(isSuccess ? "支付成功" : (TextUtils.isEmpty(mRow.getStatus()) ? "未知状态" : mRow.getStatus()));
        tvStatusText.setTextColor(android.graphics.Color.parseColor(isSuccess ? "#059669" : "#DC2626"));

        // 3. 关联状态与 Badge
        boolean isRelated = mRow.getRelStatus() != null && mRow.getRelStatus() == 1;
        // A null relation status, or any value other than 1, is treated as unrelated.
        tvRelBadge.setText(isRelated ? "已关联销售单" : "待关联销售单");
        tvRelBadge.setBackgroundResource(isRelated ? R.drawable.pos_badge_success_shape : R.drawable.pos_badge_warning_shape);
        tvRelBadge.setTextColor(android.graphics.Color.parseColor(isRelated ? "#047857" : "#EA580C"));

        // 4. 支付信息区
        tvPaymentNo.setText(TextUtils.isEmpty(mRow.getPaymentNo()) ? "—" : mRow.getPaymentNo());
        tvTradeNo.setText(TextUtils.isEmpty(mRow.getChannelTradeNo()) ? "—" : mRow.getChannelTradeNo());

        // 支付类型映射
        String mode = "—";
        // The two known codes are matched case-insensitively. Any other non-null code, even an
        // empty one, is shown as received; only null leaves the dash.
        if ("CUSTOMER_SCAN".equalsIgnoreCase(mRow.getPayMode())) mode = "通联客户扫码";
        else if ("MERCHANT_SCAN".equalsIgnoreCase(mRow.getPayMode())) mode = "收银扫码";
        else if (mRow.getPayMode() != null) mode = mRow.getPayMode();
        tvPayMode.setText(mode);

        // 先用 channel_trade_no 组装通道账号显示
        String tradeNo = TextUtils.isEmpty(mRow.getChannelTradeNo()) ? "—" : mRow.getChannelTradeNo();
        // This account text is provisional: renderDetailAsyncResult overwrites it when the detail
        // includes a payment map.
        tvAccount.setText("通联收银宝 (" + tradeNo + ")");

        // 支付时间为空时回退到创建时间
        String displayPayTime = TextUtils.isEmpty(mRow.getPayTime()) ?
                (TextUtils.isEmpty(mRow.getCreateTime()) ? "—" : mRow.getCreateTime()) : mRow.getPayTime();
        // Pay time falls back to create time, and then to a dash when both are empty.
        tvPayTime.setText(displayPayTime);

        // 5. 按照 relStatus 控制布局
        if (isRelated) {
            layoutOrderSection.setVisibility(View.VISIBLE);
            layoutUnrelatedActions.setVisibility(View.GONE);

            String orderNo = TextUtils.isEmpty(mRow.getPosOrderNo()) ? "—" : mRow.getPosOrderNo();
            tvOrderNo.setText("销售单号：" + orderNo);
            tvOrderStaffMember.setText("收银员：正在查询…   会员：正在查询…");

            // 清空商品预览容器并插入加载行
            layoutItemsContainer.removeAllViews();
            TextView loadingItem = new TextView(getContext());
            loadingItem.setText("正在加载购买商品明细…");
            loadingItem.setTextColor(android.graphics.Color.parseColor("#94A3B8"));
            loadingItem.setTextSize(12);
            loadingItem.setPadding(0, dp(4), 0, dp(4));
            layoutItemsContainer.addView(loadingItem);
        } else {
            layoutOrderSection.setVisibility(View.GONE);
            layoutUnrelatedActions.setVisibility(View.VISIBLE);
        }
    }

    private void fetchAsyncDetail() {
        // Without an id no request is made, so the loading placeholders stay on screen for related
        // rows.
        if (mRow == null || mRow.getId() == null) return;

        PosApiClient.getInstance().getPaymentOrderDetail(mRow.getId(), new PosApiClient.ApiCallback<PosPaymentOrderDetailDto>() {
            @Override
            public void onSuccess(PosPaymentOrderDetailDto detailData) {
                // Results that arrive while the dialog is not showing are dropped, so dismissed
                // dialogs are never updated.
                if (!isShowing()) return;
                renderDetailAsyncResult(detailData);
            }

            @Override
            public void onFailure(String message, int code) {
                if (!isShowing()) return;
                // Failures are only surfaced for related rows; unrelated rows keep their
                // provisional account text.
                if (mRow.getRelStatus() != null && mRow.getRelStatus() == 1) {
                    tvOrderStaffMember.setText("销售单详细信息加载失败：" + message);
                }
            }
        });
    }

    /**
     * Applies the detail on top of what populateData rendered; a null detail leaves every
     * placeholder untouched.
     */
    private void renderDetailAsyncResult(PosPaymentOrderDetailDto data) {
        if (data == null) return;

        // 1. 更新支付详情：商户号 / 客户端号渲染展示
        Map<String, Object> payment = data.getPayment();
        if (payment != null) {
            Object scId = payment.get("sc_id");
            Object clientSn = payment.get("client_sn");
            String scText = scId == null ? "" : scId.toString();
            String clientText = clientSn == null ? "—" : clientSn.toString();
            // A missing merchant id renders as empty text, while a missing client number renders
            // as a dash.
            tvAccount.setText("商户号 " + scText + "  ·  客户端号 " + clientText);
        }

        // 2. 销售单板块显示控制
        if (mRow.getRelStatus() != null && mRow.getRelStatus() == 1) {
            layoutOrderSection.setVisibility(View.VISIBLE);
            layoutUnrelatedActions.setVisibility(View.GONE);

            Map<String, Object> order = data.getOrder();
            // When the order map is absent, the order number and the querying text from
            // populateData remain.
            if (order != null) {
                String posOrderNo = value(order, "pos_order_no", mRow.getPosOrderNo());
                String cashier = value(order, "cashier_name", "收银员");
                String member = value(order, "member_name", "散客");
                String createTime = value(order, "create_time", "—");

                tvOrderNo.setText("销售单号：" + posOrderNo + "  (" + createTime + ")");
                tvOrderStaffMember.setText("收银员：" + cashier + "    会员：" + member);
            }

            // 3. 渲染商品明细列表数组
            layoutItemsContainer.removeAllViews();
            List<Map<String, Object>> items = data.getItems();
            if (items == null || items.isEmpty()) {
                TextView emptyTv = new TextView(getContext());
                emptyTv.setText("暂无商品明细记录");
                emptyTv.setTextColor(android.graphics.Color.parseColor("#94A3B8"));
                emptyTv.setTextSize(12);
                emptyTv.setPadding(0, dp(4), 0, dp(4));
                layoutItemsContainer.addView(emptyTv);
            } else {
                for (Map<String, Object> item : items) {
                    View itemView = createProductItemRow(item);
                    layoutItemsContainer.addView(itemView);
                }
            }
        } else {
            layoutOrderSection.setVisibility(View.GONE);
            layoutUnrelatedActions.setVisibility(View.VISIBLE);
        }
    }

    // 动态创建商品明细行 UI
    private View createProductItemRow(Map<String, Object> item) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(dp(8), dp(6), dp(8), dp(6));
        row.setBackgroundColor(android.graphics.Color.parseColor("#F1F5F9"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(4);
        row.setLayoutParams(lp);

        // 顶部：商品名称 + 小计金额
        LinearLayout topRow = new LinearLayout(getContext());
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        topRow.setGravity(Gravity.CENTER_VERTICAL);

        TextView tvName = new TextView(getContext());
        // Zero width with weight 1 makes the name take all leftover space, which pushes the
        // subtotal to the right edge.
        LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        tvName.setLayoutParams(nameLp);
        String productName = value(item, "product_name", "商品");
        String spec = value(item, "spec", "");
        // The spec is appended only when non-empty. For example, name Tea with spec 500ml becomes
        // "Tea (500ml)".
        if (!TextUtils.isEmpty(spec)) {
            productName = productName + " (" + spec + ")";
        }
        tvName.setText(productName);
        tvName.setTextColor(android.graphics.Color.parseColor("#0F172A"));
        tvName.setTextSize(13);
        tvName.getPaint().setFakeBoldText(true);

        TextView tvSub = new TextView(getContext());
        String subtotal = value(item, "subtotal", "0.00");
        tvSub.setText("¥" + subtotal);
        tvSub.setTextColor(android.graphics.Color.parseColor("#FF6A00"));
        tvSub.setTextSize(13);
        tvSub.getPaint().setFakeBoldText(true);

        topRow.addView(tvName);
        topRow.addView(tvSub);
        row.addView(topRow);

        // 底部：单价 × 数量 细节
        LinearLayout bottomRow = new LinearLayout(getContext());
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);
        bottomRow.setGravity(Gravity.CENTER_VERTICAL);
        bottomRow.setPadding(0, dp(2), 0, 0);

        TextView tvDetail = new TextView(getContext());
        // The price prefers ori_price, then price, then 0.00. The inner lookup is evaluated on
        // every call, even when ori_price exists.
        String price = value(item, "ori_price", value(item, "price", "0.00"));
        String qty = value(item, "order_num", "1");
        tvDetail.setText("单价: ¥" + price + "   数量: ×" + qty);
        tvDetail.setTextColor(android.graphics.Color.parseColor("#64748B"));
        tvDetail.setTextSize(11);

        bottomRow.addView(tvDetail);
        row.addView(bottomRow);

        return row;
    }

    /**
     * A key that is present but maps to null counts as missing. Other values pass through
     * String.valueOf, so a Double 12.5 displays as 12.5, not 12.50.
     */
    private String value(Map<String, Object> map, String key, String fallback) {
        if (map != null && map.containsKey(key) && map.get(key) != null) {
            return String.valueOf(map.get(key));
        }
        return fallback;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, dp(6) at density 2.75
     * gives 16.5 + 0.5 = 17.
     */
    private int dp(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
