/*
 * Lets a cashier look up a pickup order by a typed or scanned code and then confirm it as picked
 * up. queryPickupOrder reads the code and asks PosApiClient for the order under the cashier's
 * default store id; on success it stores the order in mCurrentOrder and renders it through
 * displayOrderDetail. doVerifyPickup sends the stored order's code, not the input box text, to
 * verifyPickupCode. The mIsVerifying flag blocks a second submit while a request is pending.
 * Status 1 is the only state that shows the confirm button, and a successful verify moves the
 * in-memory order to status 2.
 */
package cn.velrelin.ishequ.androidpos.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PickupOrderDetailVo;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosAuthUserDto;
import cn.velrelin.ishequ.androidpos.utils.CommonViewUtils;

import java.util.List;

/**
 * 自提码查询与核销确认对话框
 */
public class TakeVerifyDialog extends BaseDialog {

    @BindView(R.id.tv_dialog_close)
    TextView tvDialogClose;

    @BindView(R.id.et_pickup_code_input)
    EditText etPickupCodeInput;

    @BindView(R.id.btn_query_pickup_code)
    TextView btnQueryPickupCode;

    @BindView(R.id.layout_pickup_order_card)
    LinearLayout layoutPickupOrderCard;

    @BindView(R.id.tv_detail_code)
    TextView tvDetailCode;

    @BindView(R.id.tv_detail_status)
    TextView tvDetailStatus;

    @BindView(R.id.tv_detail_order_no)
    TextView tvDetailOrderNo;

    @BindView(R.id.tv_detail_receiver)
    TextView tvDetailReceiver;

    @BindView(R.id.tv_detail_total_amount)
    TextView tvDetailTotalAmount;

    @BindView(R.id.ll_pickup_items_container)
    LinearLayout llPickupItemsContainer;

    @BindView(R.id.btn_cancel_verify_dialog)
    TextView btnCancelVerifyDialog;

    @BindView(R.id.btn_do_verify_pickup)
    TextView btnDoVerifyPickup;

    /**
     * The order from the last successful query; the verify action reads its code. A query that
     * fails or returns null leaves the previous order and card in place.
     */
    private PickupOrderDetailVo mCurrentOrder;
    /**
     * True from submit until either verify callback runs; doVerifyPickup returns early while it is
     * set.
     */
    private boolean mIsVerifying = false;

    public TakeVerifyDialog(Activity context) {
        super(context);
        // showDialog is called inside the constructor, so anything it relies on must already be
        // set up by the base constructor.
        showDialog(800, 600);
    }

    @Override
    protected int getLayoutId() {
        // Layout holding every view that TakeVerifyDialog_ViewBinding looks up by id.
        return R.layout.dialog_take_verify;
    }

    @Override
    protected void initView() {
        // 关闭 X
        CommonViewUtils.setOnClick(tvDialogClose, v -> dismiss());
        CommonViewUtils.setOnClick(btnCancelVerifyDialog, v -> dismiss());

        // 查询按钮点击
        CommonViewUtils.setOnClick(btnQueryPickupCode, v -> queryPickupOrder());

        // 扫码枪扫描结束或直接输入回车，触发查询
        etPickupCodeInput.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts both the keyboard's search action and a hardware Enter, such as a scanner
            // sends. Only ACTION_DOWN counts, so one key press triggers one query, not two.
            // Returning true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || 
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                queryPickupOrder();
                return true;
            }
            return false;
        });

        // 核销出库按钮点击
        CommonViewUtils.setOnClick(btnDoVerifyPickup, v -> doVerifyPickup());
    }

    /**
     * 查询订单详情或出库清单
     */
    private void queryPickupOrder() {
        // Trimming strips surrounding whitespace; empty or blank input stops here with a toast
        // before any request is sent.
        String code = etPickupCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(mContext, "请输入或扫描提货码", Toast.LENGTH_SHORT).show();
            return;
        }

        PosAuthUserDto cashierUser = PosApiClient.getInstance().getCashierUser();
        // With no logged-in cashier, an empty store id is sent rather than stopping the query.
        String scId = (cashierUser != null) ? cashierUser.getDefaultScId() : "";

        // The offline check comes after the empty-input check, so with an empty box in offline
        // mode the input prompt appears first.
        if (PosApiClient.getInstance().isOfflineDemoMode()) {
            Toast.makeText(mContext, "离线演示模式下无自提订单数据", Toast.LENGTH_SHORT).show();
            return;
        }

        // 网络查询
        btnQueryPickupCode.setEnabled(false);
        btnQueryPickupCode.setText("查询中...");

        PosApiClient.getInstance().getPickupDetail(code, scId, new PosApiClient.ApiCallback<PickupOrderDetailVo>() {
            @Override
            public void onSuccess(PickupOrderDetailVo data) {
                btnQueryPickupCode.setEnabled(true);
                btnQueryPickupCode.setText("查询订单");
                // A null result counts as not found and keeps mCurrentOrder unchanged.
                if (data == null) {
                    Toast.makeText(mContext, "未查询到自提订单", Toast.LENGTH_SHORT).show();
                    return;
                }
                mCurrentOrder = data;
                displayOrderDetail(data);
            }

            @Override
            public void onFailure(String message, int code) {
                btnQueryPickupCode.setEnabled(true);
                btnQueryPickupCode.setText("查询订单");
                Toast.makeText(mContext, "查询失败: " + message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 渲染核销订单明细卡片
     */
    private void displayOrderDetail(PickupOrderDetailVo data) {
        layoutPickupOrderCard.setVisibility(View.VISIBLE);
        tvDetailCode.setText(data.getCode() != null ? data.getCode() : "");

        // The order number falls back to the order id, then to a dash.
        String orderNo = (data.getOrderNo() != null) ? data.getOrderNo()
                : (data.getOrderId() != null) ? data.getOrderId() : "-";
        tvDetailOrderNo.setText(orderNo);

        // 顾客信息
        String receiver = "";
        // Builds the receiver line from the name and a phone number, preferring the masked phone.
        // A name alone leaves a trailing space, and only when both are empty does the default
        // customer label appear.
        if (!TextUtils.isEmpty(data.getReceiverName())) {
            receiver += data.getReceiverName() + " ";
        }
        if (!TextUtils.isEmpty(data.getReceiverPhoneMasked())) {
            receiver += data.getReceiverPhoneMasked();
        } else if (!TextUtils.isEmpty(data.getReceiverPhone())) {
            receiver += data.getReceiverPhone();
        }
        tvDetailReceiver.setText(receiver.isEmpty() ? "自提顾客" : receiver);

        // 订单总额与状态渲染
        tvDetailTotalAmount.setText(data.getTotalAmount() != null ? "￥" + data.getTotalAmount().toString() : "￥0.00");

        Integer status = data.getStatus();
        // Server statusText wins. Otherwise status 1 maps to the pending text and every other
        // value, including null, maps to the verified text.
        String statusText = !TextUtils.isEmpty(data.getStatusText()) ? data.getStatusText() : (status != null && status == 1) ? "待提货核销" : "已核销";
        tvDetailStatus.setText(statusText);

        // The confirm button is re-enabled and relabelled here because an earlier failed verify
        // may have left it disabled with a different label.
        if (status != null && status == 1) {
            tvDetailStatus.setTextColor(mContext.getResources().getColor(R.color.pos_status_green));
            tvDetailStatus.setBackgroundResource(R.drawable.pos_badge_success_shape);
            btnDoVerifyPickup.setVisibility(View.VISIBLE);
            btnDoVerifyPickup.setEnabled(true);
            btnDoVerifyPickup.setText("确认核销出库");
        } else {
            tvDetailStatus.setTextColor(mContext.getResources().getColor(R.color.pos_text_sub));
            tvDetailStatus.setBackgroundResource(R.drawable.pos_sub_btn_shape);
            btnDoVerifyPickup.setVisibility(View.GONE);
        }

        // 出库商品清单动态列表
        llPickupItemsContainer.removeAllViews();
        List<PickupOrderDetailVo.PickupItemVo> items = data.getItems();
        if (items != null && !items.isEmpty()) {
            for (PickupOrderDetailVo.PickupItemVo item : items) {
                TextView tvItem = new TextView(mContext);
                tvItem.setTextColor(mContext.getResources().getColor(R.color.pos_text_white));
                tvItem.setTextSize(13f);
                tvItem.setPadding(0, 4, 0, 4);

                String pName = item.getProductName() != null ? item.getProductName() : "商品";
                String spec = !TextUtils.isEmpty(item.getSpec()) ? " [" + item.getSpec() + "]" : "";
                // A missing quantity shows as 1 and a missing subtotal leaves the price blank. For
                // example, name Milk, spec 1L, quantity 2 and subtotal 9.00 give "• Milk [1L] x2
                // ￥9.00".
                int num = item.getOrderNum() != null ? item.getOrderNum() : 1;
                String price = item.getSubtotal() != null ? "￥" + item.getSubtotal().toString() : "";

                tvItem.setText(String.format("• %s%s x%d   %s", pName, spec, num, price));
                llPickupItemsContainer.addView(tvItem);
            }
        }
    }

    /**
     * 提交核销提货码请求
     */
    private void doVerifyPickup() {
        // Does nothing until a query has succeeded, and ignores taps while a verify request is
        // pending.
        if (mCurrentOrder == null || mIsVerifying) return;

        // Uses the code stored on the queried order, so edits to the input box after the query do
        // not change what is verified.
        String code = mCurrentOrder.getCode();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(mContext, "提货码无效", Toast.LENGTH_SHORT).show();
            return;
        }

        PosAuthUserDto cashierUser = PosApiClient.getInstance().getCashierUser();
        String scId = (cashierUser != null) ? cashierUser.getDefaultScId() : "";

        // The flag and the disabled button are set before the request so that a second tap is
        // refused.
        mIsVerifying = true;
        btnDoVerifyPickup.setEnabled(false);
        btnDoVerifyPickup.setText("核销中...");

        PosApiClient.getInstance().verifyPickupCode(code, scId, new PosApiClient.ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // On success the button stays disabled and is hidden, and the card is updated in
                // place instead of being queried again.
                mIsVerifying = false;
                Toast.makeText(mContext, "核销成功！已完成提货出库", Toast.LENGTH_LONG).show();
                
                // 变更为已核销状态的 UI 显示
                tvDetailStatus.setText("已核销出库");
                tvDetailStatus.setTextColor(android.graphics.Color.parseColor("#9E9E9E"));
                tvDetailStatus.setBackgroundColor(android.graphics.Color.parseColor("#EEEEEE"));
                btnDoVerifyPickup.setVisibility(View.GONE);

                // 更新内存 mCurrentOrder 状态
                if (mCurrentOrder != null) {
                    // Keeps the stored order's status and text in step with what the card now
                    // shows.
                    mCurrentOrder.setStatus(2);
                    mCurrentOrder.setStatusText("已核销出库");
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // Clearing the flag and re-enabling the button lets the cashier retry with the
                // same code.
                mIsVerifying = false;
                btnDoVerifyPickup.setEnabled(true);
                btnDoVerifyPickup.setText("确认核销");
                Toast.makeText(mContext, "核销失败: " + message + " (错误码: " + code + ")", Toast.LENGTH_LONG).show();
            }
        });
    }
}
