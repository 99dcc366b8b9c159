package cn.velrelin.ishequ.androidpos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Recharge result dialog that nothing shows: the views its binding sets.
 */
public class RechargeTipsDialog extends Dialog {
    ImageView iv_order_pay_state;
    TextView tv_order_pay_tips;

    public RechargeTipsDialog(Context context) {
        super(context);
    }
}
