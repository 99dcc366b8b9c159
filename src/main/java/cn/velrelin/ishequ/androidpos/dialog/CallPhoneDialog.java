package cn.velrelin.ishequ.androidpos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Call dialog that nothing shows: the views its binding sets.
 */
public class CallPhoneDialog extends Dialog {
    TextView descTv;
    TextView cancelTv;
    TextView sureTv;
    LinearLayout twoBtnLl;

    public CallPhoneDialog(Context context) {
        super(context);
    }
}
