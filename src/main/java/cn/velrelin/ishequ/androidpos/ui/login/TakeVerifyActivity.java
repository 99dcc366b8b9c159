/*
 * Runs a pickup-code checkout screen: staff enter a code with the on-screen digit keys, the text
 * field or the enter key, look up the matching order, review its lines and then confirm it. Each
 * lookup goes through queryOrder to PosApiClient.searchReturnOrderDetail, and a found order is
 * passed to showOrderDetail, which fills currentOrder and orderItems for the list adapter. The
 * confirm button calls submitVerification, which sends that order's number to confirmPickupOrder
 * and on success clears the screen through resetDetailView. ButterKnife.bind must run before
 * initViews and initKeypad, because both use the bound view fields.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velrelin.ishequ.androidpos.BaseAct;
import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosOrderDetailVo;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;
import cn.velrelin.ishequ.androidpos.utils.CommonViewUtils;
import cn.velrelin.ishequ.androidpos.utils.ScreenOrientationHelper;
import cn.velrelin.ishequ.androidpos.utils.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class TakeVerifyActivity extends BaseAct {

    @BindView(R.id.btn_back_home)
    TextView btnBackHome;
    @BindView(R.id.et_pickup_code)
    EditText etPickupCode;
    @BindView(R.id.btn_clear_code)
    TextView btnClearCode;
    @BindView(R.id.btn_query_code)
    TextView btnQueryCode;
    @BindView(R.id.btn_key_0)
    TextView btnKey0;
    @BindView(R.id.btn_key_1)
    TextView btnKey1;
    @BindView(R.id.btn_key_2)
    TextView btnKey2;
    @BindView(R.id.btn_key_3)
    TextView btnKey3;
    @BindView(R.id.btn_key_4)
    TextView btnKey4;
    @BindView(R.id.btn_key_5)
    TextView btnKey5;
    @BindView(R.id.btn_key_6)
    TextView btnKey6;
    @BindView(R.id.btn_key_7)
    TextView btnKey7;
    @BindView(R.id.btn_key_8)
    TextView btnKey8;
    @BindView(R.id.btn_key_9)
    TextView btnKey9;
    @BindView(R.id.btn_key_del)
    TextView btnKeyDel;
    @BindView(R.id.btn_key_ok)
    TextView btnKeyOk;
    
    @BindView(R.id.layout_empty_verify)
    LinearLayout layoutEmptyVerify;
    @BindView(R.id.layout_order_detail_card)
    LinearLayout layoutOrderDetailCard;
    @BindView(R.id.tv_verify_status_badge)
    TextView tvVerifyStatusBadge;
    @BindView(R.id.tv_order_number_title)
    TextView tvOrderNumberTitle;
    @BindView(R.id.tv_buyer_phone)
    TextView tvBuyerPhone;
    @BindView(R.id.tv_order_total_amount)
    TextView tvOrderTotalAmount;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    
    @BindView(R.id.lv_pickup_items)
    ListView lvPickupItems;
    @BindView(R.id.btn_cancel_verify)
    TextView btnCancelVerify;
    @BindView(R.id.btn_confirm_verify_submit)
    TextView btnConfirmVerifySubmit;

    /**
     * Created once in initViews and used by showOrderDetail and resetDetailView, so neither of
     * those may run before initViews has finished.
     */
    private BaseAdapter itemsAdapter;
    /**
     * The order now shown on the detail card; showOrderDetail sets it and resetDetailView sets it
     * back to null, and submitVerification does nothing while it is null.
     */
    private PosOrderDetailVo currentOrder = null;
    /**
     * Backing list that itemsAdapter reads; it is cleared and refilled in place, never replaced,
     * because the adapter keeps reading this same instance.
     */
    private final List<PosOrderDetailVo.OrderDetailItemVo> orderItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated only after the theme call has been
        // made.
        ThemeManager.applyTheme(this);
        setContentView(R.layout.activity_take_verify);
        // Fills every @BindView field; initViews and initKeypad below dereference them, so this
        // call has to come first.
        ButterKnife.bind(this);

        initViews();
        initKeypad();
    }

    private void initViews() {
        // In portrait the keypad and detail panels are stacked top to bottom: each is made full
        // width with wrapped height, and the keypad gets a 12dp gap below it.
        if (ScreenOrientationHelper.isPortrait(this)) {
            LinearLayout bodyLayout = (LinearLayout) findViewById(R.id.layout_take_verify_body);
            View leftPanel = findViewById(R.id.layout_left_keypad_panel);
            View rightPanel = findViewById(R.id.layout_right_detail_panel);
            // If the layout lacks any one of the three views, the default arrangement is kept
            // rather than half-applied.
            if (bodyLayout != null && leftPanel != null && rightPanel != null) {
                bodyLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                leftParams.bottomMargin = CommonUtils.dip2px(this, 12.0F);
                leftPanel.setLayoutParams(leftParams);
                LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The detail panel now sits under the keypad, so any side margin from the
                // side-by-side arrangement is removed.
                rightParams.leftMargin = 0;
                rightPanel.setLayoutParams(rightParams);
            }
        }

        if (btnBackHome != null) {
            btnBackHome.setOnClickListener(v -> {
                // If starting the main screen throws, the error is ignored and finish still runs,
                // so the back button always closes this screen.
                try {
                    Intent intent = new Intent(this, PosMainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP returns to an existing main screen instance and
                    // closes the activities above it, instead of stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (Throwable ignore) {}
                finish();
            });
        }

        CommonViewUtils.setOnClick(btnClearCode, v -> {
            etPickupCode.setText("");
            // Clearing the code also hides any order card, so the screen never shows an order
            // whose code is no longer in the field.
            resetDetailView();
        });

        CommonViewUtils.setOnClick(btnQueryCode, v -> queryOrder());

        CommonViewUtils.setOnClick(btnCancelVerify, v -> resetDetailView());

        CommonViewUtils.setOnClick(btnConfirmVerifySubmit, v -> submitVerification());

        etPickupCode.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-up half of Enter triggers a lookup, so one press sends one request;
            // returning true stops other handling of that event.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                queryOrder();
                return true;
            }
            return false;
        });

        // Initialize simple adapter for items list
        itemsAdapter = new BaseAdapter() {
            @Override
            public int getCount() { return orderItems.size(); }
            @Override
            public PosOrderDetailVo.OrderDetailItemVo getItem(int position) { return orderItems.get(position); }
            @Override
            public long getItemId(int position) { return position; }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates a row only when the ListView has no recycled row to hand back.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_take_verify_product_row, parent, false);
                }
                PosOrderDetailVo.OrderDetailItemVo item = getItem(position);
                TextView tvName = convertView.findViewById(R.id.tv_item_prod_name);
                TextView tvPriceCount = convertView.findViewById(R.id.tv_item_price_count);
                TextView tvSubtotal = convertView.findViewById(R.id.tv_item_subtotal);

                // The quantity uses outNum, then orderNum, then 1 when both are null; for example
                // outNum null and orderNum 3 gives 3.
                int num = item.getOutNum() != null ? item.getOutNum() : (item.getOrderNum() != null ? item.getOrderNum() : 1);
                double price = item.getPrice();
                // With no stored subtotal it is worked out as quantity times price; for example 3
                // at 2.5 gives 7.5, shown as "¥7.50".
                double subtotal = item.getSubtotal() != null ? item.getSubtotal().doubleValue() : (num * price);

                if (tvName != null) tvName.setText(item.getProductName() != null ? item.getProductName() : "自提现货");
                if (tvPriceCount != null) tvPriceCount.setText("单价: ¥" + String.format("%.2f", price) + " × " + num + " 件");
                if (tvSubtotal != null) tvSubtotal.setText("¥" + String.format("%.2f", subtotal));

                return convertView;
            }
        };
        lvPickupItems.setAdapter(itemsAdapter);
    }

    private void initKeypad() {
        // Each digit key appends its own label text, so the character entered is whatever label
        // the layout gives that key.
        View.OnClickListener keyListener = v -> {
            if (v instanceof TextView) {
                String numText = ((TextView) v).getText().toString();
                etPickupCode.append(numText);
            }
        };

        btnKey0.setOnClickListener(keyListener);
        btnKey1.setOnClickListener(keyListener);
        btnKey2.setOnClickListener(keyListener);
        btnKey3.setOnClickListener(keyListener);
        btnKey4.setOnClickListener(keyListener);
        btnKey5.setOnClickListener(keyListener);
        btnKey6.setOnClickListener(keyListener);
        btnKey7.setOnClickListener(keyListener);
        btnKey8.setOnClickListener(keyListener);
        btnKey9.setOnClickListener(keyListener);

        // Delete Key
        btnKeyDel.setOnClickListener(v -> {
            String current = etPickupCode.getText().toString();
            // On an empty field the delete key does nothing; otherwise it drops the last
            // character.
            if (!current.isEmpty()) {
                etPickupCode.setText(current.substring(0, current.length() - 1));
                // setText moves the cursor to the start, so it is put back at the end, where the
                // next entry should go.
                etPickupCode.setSelection(etPickupCode.getText().length());
            }
        });

        // OK Query Key
        btnKeyOk.setOnClickListener(v -> queryOrder());
    }

    private void queryOrder() {
        String code = etPickupCode.getText().toString().trim();
        // The code is trimmed first, so a field holding only spaces counts as empty and sends no
        // request.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入或扫入提货券码", Toast.LENGTH_SHORT).show();
            return;
        }

        // The query button stays disabled until a callback arrives; both callbacks enable it again
        // and restore its label.
        btnQueryCode.setEnabled(false);
        btnQueryCode.setText("查询中...");

        PosApiClient.getInstance().searchReturnOrderDetail(code, new PosApiClient.ApiCallback<PosOrderDetailVo>() {
            @Override
            public void onSuccess(PosOrderDetailVo response) {
                btnQueryCode.setEnabled(true);
                btnQueryCode.setText("查询订单");

                // A successful call with a null body is treated as "no order found", and the
                // current card is left unchanged.
                if (response == null) {
                    Toast.makeText(TakeVerifyActivity.this, "未找到该自提券码对应的订单", Toast.LENGTH_SHORT).show();
                    return;
                }

                showOrderDetail(response);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                btnQueryCode.setEnabled(true);
                btnQueryCode.setText("查询订单");
                Toast.makeText(TakeVerifyActivity.this, "提货码查询失败: " + errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows the card for one order and records it as currentOrder, so that a later confirm acts on
     * exactly this order.
     */
    private void showOrderDetail(PosOrderDetailVo orderVo) {
        currentOrder = orderVo;

        layoutEmptyVerify.setVisibility(View.GONE);
        layoutOrderDetailCard.setVisibility(View.VISIBLE);

        // The outbound sheet number is shown when it exists; otherwise the POS order number is
        // shown, the same choice submitVerification makes.
        tvOrderNumberTitle.setText("订单号: " + (orderVo.getOutSheetNo() != null ? orderVo.getOutSheetNo() : orderVo.getPosOrderNo()));
        tvBuyerPhone.setText("收银经办: " + orderVo.getCashierName());
        // A missing total is shown as 0.00 rather than failing.
        tvOrderTotalAmount.setText("实付 ¥" + String.format("%.2f", orderVo.getTotalAmount() != null ? orderVo.getTotalAmount().doubleValue() : 0.0));
        tvOrderTime.setText("下单时间: " + orderVo.getCreateTime());

        tvVerifyStatusBadge.setText("待核销");
        tvVerifyStatusBadge.setBackgroundResource(R.drawable.pos_tag_status_online);

        btnConfirmVerifySubmit.setEnabled(true);
        btnConfirmVerifySubmit.setText("确认核销并出库");

        // The order's items are copied into orderItems, and a null item list leaves the list
        // empty; notifying the adapter then redraws the rows.
        orderItems.clear();
        if (orderVo.getItems() != null) {
            orderItems.addAll(orderVo.getItems());
        }
        itemsAdapter.notifyDataSetChanged();
    }

    private void submitVerification() {
        // Guards against a confirm after the card has been reset or before any order was shown.
        if (currentOrder == null) return;

        // Disabling the button until a callback arrives stops a second confirm request for the
        // same order.
        btnConfirmVerifySubmit.setEnabled(false);
        btnConfirmVerifySubmit.setText("核销中...");

        final String orderNo = currentOrder.getOutSheetNo() != null ? currentOrder.getOutSheetNo() : currentOrder.getPosOrderNo();

        PosApiClient.getInstance().confirmPickupOrder(orderNo, new PosApiClient.ApiCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                btnConfirmVerifySubmit.setEnabled(true);
                btnConfirmVerifySubmit.setText("确认核销并出库");
                
                Toast.makeText(TakeVerifyActivity.this, "自提核销成功！商品已标记出库", Toast.LENGTH_LONG).show();
                // On success the card and the code field are both cleared, ready for the next
                // code.
                resetDetailView();
                etPickupCode.setText("");
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                // On failure the card and currentOrder stay as they were, so the same order can be
                // confirmed again.
                btnConfirmVerifySubmit.setEnabled(true);
                btnConfirmVerifySubmit.setText("确认核销并出库");
                
                Toast.makeText(TakeVerifyActivity.this, "核销失败: " + errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns the screen to its empty state; clearing currentOrder also turns submitVerification
     * into a no-op until a new lookup succeeds.
     */
    private void resetDetailView() {
        currentOrder = null;
        orderItems.clear();
        itemsAdapter.notifyDataSetChanged();
        layoutEmptyVerify.setVisibility(View.VISIBLE);
        layoutOrderDetailCard.setVisibility(View.GONE);
    }
}
