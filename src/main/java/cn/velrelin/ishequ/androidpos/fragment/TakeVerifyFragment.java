/*
 * Runs the pickup-code verification screen. The cashier enters a code on the on-screen keypad or a
 * keyboard, queryOrder looks it up through PosApiClient, showOrderDetail fills the right-hand card
 * and item list, and submitVerification confirms pickup for the order held in currentOrder.
 * currentOrder and orderItems are the shared state: showOrderDetail sets them, resetDetailView
 * clears them, and the item adapter reads orderItems on every redraw. onCreateView must bind the
 * views before initViews and initKeypad run, because both use the bound fields, and onDestroyView
 * releases those bindings. Both network calls disable their button while waiting and check isAdded
 * before touching views in the callback.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosOrderDetailVo;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;
import cn.velrelin.ishequ.androidpos.utils.CommonViewUtils;
import cn.velrelin.ishequ.androidpos.utils.ScreenOrientationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The back button navigates only when the hosting activity is a PosMainActivity; under any other
 * host the tap does nothing.
 */
public class TakeVerifyFragment extends Fragment {

    @BindView(R.id.btn_back_home) TextView btnBackHome;

    // 输入与数字面板
    @BindView(R.id.et_pickup_code) EditText etPickupCode;
    @BindView(R.id.btn_clear_code) TextView btnClearCode;
    @BindView(R.id.btn_query_code) TextView btnQueryCode;

    @BindView(R.id.btn_key_0) TextView btnKey0;
    @BindView(R.id.btn_key_1) TextView btnKey1;
    @BindView(R.id.btn_key_2) TextView btnKey2;
    @BindView(R.id.btn_key_3) TextView btnKey3;
    @BindView(R.id.btn_key_4) TextView btnKey4;
    @BindView(R.id.btn_key_5) TextView btnKey5;
    @BindView(R.id.btn_key_6) TextView btnKey6;
    @BindView(R.id.btn_key_7) TextView btnKey7;
    @BindView(R.id.btn_key_8) TextView btnKey8;
    @BindView(R.id.btn_key_9) TextView btnKey9;
    @BindView(R.id.btn_key_del) TextView btnKeyDel;
    @BindView(R.id.btn_key_ok) TextView btnKeyOk;

    // 右侧订单信息面板
    @BindView(R.id.layout_empty_verify) LinearLayout layoutEmptyVerify;
    @BindView(R.id.layout_order_detail_card) LinearLayout layoutOrderDetailCard;
    @BindView(R.id.tv_verify_status_badge) TextView tvVerifyStatusBadge;
    @BindView(R.id.tv_order_number_title) TextView tvOrderNumberTitle;
    @BindView(R.id.tv_buyer_phone) TextView tvBuyerPhone;
    @BindView(R.id.tv_order_total_amount) TextView tvOrderTotalAmount;
    @BindView(R.id.tv_order_time) TextView tvOrderTime;
    @BindView(R.id.lv_pickup_items) ListView lvPickupItems;
    @BindView(R.id.btn_cancel_verify) TextView btnCancelVerify;
    @BindView(R.id.btn_confirm_verify_submit) TextView btnConfirmVerifySubmit;

    private Unbinder unbinder;
    /**
     * The order on display. While it is null the empty-state panel shows and submitVerification
     * returns at once.
     */
    private PosOrderDetailVo currentOrder = null;
    /**
     * Final so the adapter built in initViews always reads the same list; it is cleared and
     * refilled in place, never replaced.
     */
    private final List<PosOrderDetailVo.OrderDetailItemVo> orderItems = new ArrayList<>();
    /**
     * Created in initViews; showOrderDetail and resetDetailView call notifyDataSetChanged on it,
     * so neither may run before onCreateView.
     */
    private BaseAdapter itemsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_take_verify, container, false);
        // Binding must come first, since initViews and initKeypad dereference the bound fields;
        // the Unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);

        initViews(view);
        initKeypad();
        return view;
    }

    private void initViews(View view) {
        // 检查是否为竖版，动态更新 LinearLayout 排列方向

        if (getContext() != null && ScreenOrientationHelper.isPortrait(getContext())) {
            // In portrait the two side-by-side panels are stacked. The root turns vertical, both
            // panels take full width and wrap their height, the keypad panel gets a 12dp gap below
            // it, and the detail panel loses its left margin. If any of the three views is
            // missing, the XML layout stays as it is.
            LinearLayout layoutRoot = view.findViewById(R.id.layout_take_verify_body);
            View leftPanel = view.findViewById(R.id.layout_left_keypad_panel);
            View rightPanel = view.findViewById(R.id.layout_right_detail_panel);
            
            if (layoutRoot != null && leftPanel != null && rightPanel != null) {
                layoutRoot.setOrientation(LinearLayout.VERTICAL);
                
                LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                leftParams.bottomMargin = CommonUtils.dip2px(getContext(), 12f);
                leftPanel.setLayoutParams(leftParams);

                LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rightParams.leftMargin = 0;
                rightPanel.setLayoutParams(rightParams);
            }
        }

        if (btnBackHome != null) {
            btnBackHome.setOnClickListener(v -> {
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).switchToMenu(PosMainActivity.MENU_CASHIER);
                }
            });
        }

        // Clearing empties the typed code and also hides any order card, so no stale order stays
        // confirmable.
        CommonViewUtils.setOnClick(btnClearCode, v -> {
            etPickupCode.setText("");
            resetDetailView();
        });

        CommonViewUtils.setOnClick(btnQueryCode, v -> queryOrder());

        // Cancel only hides the order card; the typed code stays in the field for another query.
        CommonViewUtils.setOnClick(btnCancelVerify, v -> resetDetailView());

        CommonViewUtils.setOnClick(btnConfirmVerifySubmit, v -> submitVerification());

        // 回车键抬起时直接触发查询
        etPickupCode.setOnKeyListener((v, keyCode, event) -> {
            // Only the ACTION_UP of Enter queries, so one key press sends one request. Returning
            // true consumes that up event, while the down event still goes on to the EditText.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                queryOrder();
                return true;
            }
            return false;
        });

        // 初始化自提子商品列表Adapter
        itemsAdapter = new BaseAdapter() {
            @Override
            public int getCount() { 
                return orderItems.size(); 
            }
            @Override
            public PosOrderDetailVo.OrderDetailItemVo getItem(int pos) { 
                return orderItems.get(pos); 
            }
            @Override
            public long getItemId(int pos) { 
                return pos; 
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row is inflated only when there is no recycled view and the fragment still has
                // an activity; otherwise convertView stays null and null is returned as the row.
                if (convertView == null && getActivity() != null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.item_take_verify_product_row, parent, false);
                }
                PosOrderDetailVo.OrderDetailItemVo item = getItem(position);
                if (convertView != null) {
                    TextView tvProdName = convertView.findViewById(R.id.tv_item_prod_name);
                    TextView tvPriceCount = convertView.findViewById(R.id.tv_item_price_count);
                    TextView tvSubtotal = convertView.findViewById(R.id.tv_item_subtotal);

                    // Quantity falls back from outNum to orderNum to 1. For example, with outNum
                    // null, orderNum 3, price 12.5 and subtotal null, qty is 3 and the subtotal
                    // shows ¥37.50.
                    int qty = item.getOutNum() != null ? item.getOutNum() : (item.getOrderNum() != null ? item.getOrderNum() : 1);
                    double price = item.getPrice();
                    double totalSub = item.getSubtotal() != null ? item.getSubtotal().doubleValue() : (qty * price);

                    if (tvProdName != null) {
                        // A null product name shows a fixed fallback label instead of the text
                        // "null".
                        tvProdName.setText(item.getProductName() != null ? item.getProductName() : "自提现货");
                    }
                    if (tvPriceCount != null) {
                        tvPriceCount.setText("单价: ¥" + String.format("%.2f", price) + " × " + qty + " 件");
                    }
                    if (tvSubtotal != null) {
                        tvSubtotal.setText("¥" + String.format("%.2f", totalSub));
                    }
                }
                return convertView;
            }
        };
        lvPickupItems.setAdapter(itemsAdapter);
    }

    // 初始化0-9、删除和查询数字面板按键
    private void initKeypad() {
        // Each digit button appends its own displayed text, so the key label is exactly what gets
        // entered into the code.
        View.OnClickListener keyListener = v -> {
            if (v instanceof TextView) {
                String val = ((TextView) v).getText().toString();
                etPickupCode.append(val);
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

        // Removes the last character and moves the cursor back to the end, so "1234" becomes
        // "123"; on an empty field nothing happens.
        btnKeyDel.setOnClickListener(v -> {
            String text = etPickupCode.getText().toString();
            if (!text.isEmpty()) {
                etPickupCode.setText(text.substring(0, text.length() - 1));
                etPickupCode.setSelection(etPickupCode.getText().length());
            }
        });

        btnKeyOk.setOnClickListener(v -> queryOrder());
    }

    private void queryOrder() {
        // The code is trimmed, so input made only of spaces counts as empty and shows the prompt
        // without calling the API.
        String code = etPickupCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            if (getContext() != null) {
                Toast.makeText(getContext(), "请输入或扫入提货券码", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The query button stays disabled until either callback re-enables it, which blocks
        // repeated taps on that button during a search.
        btnQueryCode.setEnabled(false);
        btnQueryCode.setText("查询中...");
        PosApiClient.getInstance().searchReturnOrderDetail(code, new PosApiClient.ApiCallback<PosOrderDetailVo>() {
            @Override
            public void onSuccess(PosOrderDetailVo data) {
                // If the fragment was detached while the request ran, the callback leaves the
                // views alone.
                if (!isAdded()) return;
                btnQueryCode.setEnabled(true);
                btnQueryCode.setText("查询订单");

                // A null result is treated as "not found": the toast shows, and whatever card was
                // already on screen stays.
                if (data != null) {
                    showOrderDetail(data);
                } else {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "未找到该自提券码对应的订单", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(String error, int code) {
                if (!isAdded()) return;
                btnQueryCode.setEnabled(true);
                btnQueryCode.setText("查询订单");
                if (getContext() != null) {
                    Toast.makeText(getContext(), "提货码查询失败: " + error, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Replaces currentOrder and every field of the detail card, so calling it again with another
     * order leaves nothing of the previous one.
     */
    private void showOrderDetail(PosOrderDetailVo order) {
        this.currentOrder = order;

        // 隐藏空白引导提示，显示详细卡片
        layoutEmptyVerify.setVisibility(View.GONE);
        layoutOrderDetailCard.setVisibility(View.VISIBLE);

        // 渲染详情
        tvOrderNumberTitle.setText("订单号: " + (order.getOutSheetNo() != null ? order.getOutSheetNo() : order.getPosOrderNo()));
        tvBuyerPhone.setText("收银经办: " + order.getCashierName());
        // A null total shows as 0.00 rather than failing.
        double amount = order.getTotalAmount() != null ? order.getTotalAmount().doubleValue() : 0.0;
        tvOrderTotalAmount.setText("实付 ¥" + String.format("%.2f", amount));
        tvOrderTime.setText("下单时间: " + order.getCreateTime());

        // 核销状态标签
        tvVerifyStatusBadge.setText("待核销");
        tvVerifyStatusBadge.setBackgroundResource(R.drawable.pos_tag_status_online);
        btnConfirmVerifySubmit.setEnabled(true);
        btnConfirmVerifySubmit.setText("确认核销并出库");

        // 加载商品列表
        orderItems.clear();
        if (order.getItems() != null) {
            orderItems.addAll(order.getItems());
        }
        itemsAdapter.notifyDataSetChanged();
    }

    private void submitVerification() {
        // Without a displayed order there is nothing to confirm, so the button press is ignored.
        if (currentOrder == null) return;

        btnConfirmVerifySubmit.setEnabled(false);
        btnConfirmVerifySubmit.setText("核销中...");

        // Uses the same identifier as the card title, so the confirmed order is the one the
        // cashier sees.
        String outSheetNo = currentOrder.getOutSheetNo() != null ? currentOrder.getOutSheetNo() : currentOrder.getPosOrderNo();

        // 调用确认接口
        PosApiClient.getInstance().confirmPickupOrder(outSheetNo, new PosApiClient.ApiCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (!isAdded()) return;
                btnConfirmVerifySubmit.setEnabled(true);
                btnConfirmVerifySubmit.setText("确认核销并出库");

                if (getContext() != null) {
                    Toast.makeText(getContext(), "自提核销成功！商品已标记出库", Toast.LENGTH_LONG).show();
                }
                
                // 重置详情
                resetDetailView();
                etPickupCode.setText("");
            }

            @Override
            public void onFailure(String error, int code) {
                if (!isAdded()) return;
                btnConfirmVerifySubmit.setEnabled(true);
                btnConfirmVerifySubmit.setText("确认核销并出库");
                if (getContext() != null) {
                    Toast.makeText(getContext(), "核销失败: " + error, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Returns the screen to its empty state: no current order, an empty item list, and the guide
     * panel visible instead of the card.
     */
    private void resetDetailView() {
        currentOrder = null;
        orderItems.clear();
        itemsAdapter.notifyDataSetChanged();
        layoutEmptyVerify.setVisibility(View.VISIBLE);
        layoutOrderDetailCard.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so no view code may run between here and the next
        // onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
