package cn.velrelin.ishequ.androidpos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Payment result dialog that nothing shows: the views its binding sets.
 */
public class PaySussessDialog extends Dialog {
    ImageView iv_order_pay_state;
    TextView tv_order_pay_tips;

    public PaySussessDialog(Context context) {
        super(context);
    }
}
