/*
 * Builds and runs a dialog that checks one barcode input path, chosen by the integer mode passed
 * to the constructor. show() assembles the layout in code and wires the start button to
 * startTest(). startTest() then does one of three things: it hands focus to a keyboard-style input
 * field (mode 1), runs the caller's camera Runnable (mode 2), or registers a broadcast receiver
 * for scanner intents (any other mode). Every status line goes through setResult, which updates
 * the on-screen text and forwards the same message to the optional ResultListener. The dialog's
 * dismiss listener calls stopListening, so the broadcast receiver is unregistered whenever the
 * dialog closes.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cn.velrelin.ishequ.androidpos.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ScanModeTestDialog {
    /**
     * Receives every status message shown in the result area, including prompts and failures, not
     * only successes.
     */
    public interface ResultListener {
        void onResult(String message);
    }

    private final Activity activity;
    /**
     * Selects the test path: 1 uses the input field, 2 runs the camera callback, 3 listens for
     * several broadcast actions, and any other value listens for the single remaining action.
     */
    private final int mode;
    /**
     * In mode 2 the dialog only disables the button and runs this; nothing in the class reports a
     * camera result, so the public setResult(String) is the route for one.
     */
    private final Runnable cameraScanStarter;
    private final ResultListener resultListener;

    private AlertDialog dialog;
    private EditText scanInput;
    private TextView resultView;
    private Button startButton;
    private BroadcastReceiver scanReceiver;
    /**
     * Set only after registerReceiver succeeds, so stopListening never unregisters a receiver that
     * was not registered.
     */
    private boolean receiverRegistered;
    /**
     * Used only in mode 1, where it turns the start button into a confirm button and gates the
     * text-change echo.
     */
    private boolean testStarted;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public ScanModeTestDialog(Activity activity, int mode, Runnable cameraScanStarter, ResultListener resultListener) {
        this.activity = activity;
        this.mode = mode;
        this.cameraScanStarter = cameraScanStarter;
        this.resultListener = resultListener;
    }

    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Horizontal padding is 20 dp; at density 2.0 that is 40 px on each side.
        int padding = dp(20);
        content.setPadding(padding, dp(8), padding, dp(4));

        TextView description = new TextView(activity);
        description.setText(getDescription());
        description.setTextSize(14);
        description.setTextColor(ContextCompat.getColor(activity, R.color.pos_text_white));
        content.addView(description, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The input field exists only in mode 1; finishHidTest returns early while it is null, so
        // other modes never complete through it.
        if (mode == 1) {
            scanInput = new EditText(activity);
            scanInput.setSingleLine(true);
            scanInput.setTextSize(16);
            scanInput.setTextColor(ContextCompat.getColor(activity, R.color.pos_text_white));
            scanInput.setHintTextColor(ContextCompat.getColor(activity, R.color.pos_text_muted));
            scanInput.setHint("扫码枪扫描内容会显示在这里");
            scanInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            scanInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Requesting focus later will not raise the soft keyboard, because text is expected to
            // arrive from a scanner acting as a keyboard.
            scanInput.setShowSoftInputOnFocus(false);
            scanInput.setPadding(dp(12), dp(8), dp(12), dp(8));
            scanInput.setBackgroundResource(R.drawable.pos_search_input_shape);
            LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48));
            inputParams.topMargin = dp(14);
            content.addView(scanInput, inputParams);

            scanInput.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Echoes only after start was pressed, so text typed beforehand reports
                    // nothing; each inserted character fires this, so the listener gets one
                    // message per change.
                    if (testStarted && s.length() > 0) {
                        setResult("已收到输入：" + s + "。扫码枪回车后完成测试。", false);
                    }
                }

                @Override public void afterTextChanged(Editable s) {}
            });
            scanInput.setOnEditorActionListener((v, actionId, event) -> {
                // Accepts either the IME done action or the Enter key release, since a scanner's
                // trailing Enter may arrive as a raw key event; returning true consumes it.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                    finishHidTest();
                    return true;
                }
                return false;
            });
        }

        resultView = new TextView(activity);
        resultView.setText("尚未开始测试");
        resultView.setTextSize(13);
        resultView.setTextColor(ContextCompat.getColor(activity, R.color.pos_text_sub));
        resultView.setPadding(dp(12), dp(10), dp(12), dp(10));
        resultView.setBackgroundResource(R.drawable.pos_search_input_shape);
        LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        resultParams.topMargin = dp(14);
        content.addView(resultView, resultParams);

        startButton = new Button(activity);
        startButton.setAllCaps(false);
        startButton.setText("开始测试");
        startButton.setTextColor(ContextCompat.getColor(activity, R.color.pos_text_on_primary));
        startButton.setTextSize(14);
        startButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        startButton.setBackgroundResource(R.drawable.pos_primary_btn_shape);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(44));
        buttonParams.topMargin = dp(12);
        content.addView(startButton, buttonParams);
        startButton.setOnClickListener(v -> startTest());

        // The Close button has an empty handler; pressing it still closes the dialog, which fires
        // the dismiss listener.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(getTitle())
                .setView(content)
                .setNegativeButton("关闭", (d, w) -> {
                })
                .create();
        // Hooking stopListening to dismissal covers every way the dialog closes, including back
        // press and the Close button.
        dialog.setOnDismissListener(d -> stopListening());
        dialog.show();
    }

    public void setResult(String message) {
        // Success is inferred from the message prefix, e.g. a caller passing 扫码成功：123 gets green
        // text, while any other message stays white.
        setResult(message, message != null && message.startsWith("扫码成功"));
    }

    public void dismiss() {
        // When the dialog is not showing (never shown or already closed), no dismiss event will
        // fire, so the receiver is released directly.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            stopListening();
        }
    }

    private void setResult(String message, boolean success) {
        // resultView is null before show(); in that case only the listener is notified.
        if (resultView != null) {
            resultView.setText(message);
            resultView.setTextColor(ContextCompat.getColor(activity,
                    success ? R.color.pos_status_green_text : R.color.pos_text_white));
        }
        if (resultListener != null) {
            resultListener.onResult(message);
        }
    }

    private void startTest() {
        if (mode == 1) {
            // The first press arms the test and relabels the button; a second press acts as manual
            // confirmation for scanners that send no Enter.
            if (!testStarted) {
                testStarted = true;
                startButton.setText("确认测试结果");
                setResult("正在监听外接扫码枪，请扫描条码；扫码枪未自动回车时，点下方按钮确认。", false);
                scanInput.requestFocus();
            } else {
                finishHidTest();
            }
            return;
        }
        if (mode == 2) {
            // Disabling the button stops the camera from being launched twice; nothing in this
            // class re-enables it.
            startButton.setEnabled(false);
            startButton.setText("等待扫码");
            setResult("正在打开摄像头，请对准条码完成扫描。", false);
            if (cameraScanStarter != null) {
                cameraScanStarter.run();
            }
            return;
        }
        // Every mode other than 1 and 2 reaches this broadcast path; mode 3 picks one set of
        // wording and filter actions, and the rest pick the other.
        registerHardwareReceiver();
        startButton.setEnabled(false);
        startButton.setText("监听中");
        setResult("正在监听" + (mode == 3 ? "客如云" : "商米")
                + "扫码广播，请扫描条码。", false);
    }

    private void finishHidTest() {
        if (scanInput == null) {
            return;
        }
        // Trimming makes a scan of only spaces count as empty, e.g. "  6901234567890 " becomes
        // 6901234567890.
        String code = scanInput.getText().toString().trim();
        if (code.isEmpty()) {
            setResult("尚未收到扫码内容，请先扫描条码。", false);
            return;
        }
        setResult("扫码成功：" + code + "\n完成时间：" + dateFormat.format(new Date()), true);
        // Success disables the button so the test cannot be confirmed again, though the field
        // still accepts input.
        if (startButton != null) {
            startButton.setEnabled(false);
        }
    }

    private void registerHardwareReceiver() {
        IntentFilter filter = new IntentFilter();
        // Mode 3 registers several action names at once, so a scan sent under any of them is
        // caught; other modes register one action.
        if (mode == 3) {
            filter.addAction("com.keruyun.scan.action");
            filter.addAction("com.keruyun.scanner.action");
            filter.addAction("com.onpos.action.scanner");
            filter.addAction("com.android.server.scannerservice.broadcast");
            filter.addAction("android.intent.action.SCANNER_RESULT");
        } else {
            filter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        }
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String code = extractCode(intent);
                // Intents carrying no usable code are ignored, so the dialog keeps waiting.
                if (!code.isEmpty()) {
                    ScanModeTestDialog.this.setResult("扫码成功：" + code + "\n完成时间：" + dateFormat.format(new Date()), true);
                    if (startButton != null) {
                        // The receiver stays registered until dismissal, so a later scan replaces
                        // the shown code and notifies the listener again.
                        startButton.setEnabled(false);
                    }
                }
            }
        };
        try {
            // From API 33 a runtime receiver must declare whether it is exported;
            // RECEIVER_EXPORTED lets broadcasts sent by other apps reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(scanReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(scanReceiver, filter);
            }
            receiverRegistered = true;
        } catch (Exception e) {
            setResult("启动扫码广播监听失败：" + e.getMessage(), false);
        }
    }

    private String extractCode(Intent intent) {
        if (intent == null) {
            return "";
        }
        // Keys are tried in this order and the first non-blank value wins, e.g. data=" " and
        // barcode="123" yields 123.
        String[] keys = {
                "data",
                "code",
                "barcode",
                "scannerdata",
                "decode_data",
                "scan_result",
                "msg"
        };
        for (String key : keys) {
            String value = intent.getStringExtra(key);
            if (value != null && !value.trim().isEmpty()) {
                return value.trim();
            }
        }
        // The byte extra is read only when no string key matched, and is decoded with the platform
        // default charset; a missing extra gives the empty string callers treat as no scan.
        byte[] bytes = intent.getByteArrayExtra("source_byte");
        return bytes == null ? "" : new String(bytes).trim();
    }

    private void stopListening() {
        // The catch covers a receiver that the system no longer has registered.
        if (receiverRegistered && scanReceiver != null) {
            try {
                activity.unregisterReceiver(scanReceiver);
            } catch (IllegalArgumentException ignored) {
                // 接收器可能已被解除注册。
            }
        }
        // Cleared unconditionally, so a repeat call, e.g. dismiss() after the dialog already
        // closed, does nothing.
        receiverRegistered = false;
        scanReceiver = null;
    }

    private String getTitle() {
        // Any mode other than 2, 3 or 4, including 1, falls through to the external-scanner title.
        switch (mode) {
            case 4:
                return "商米扫码测试";
            case 3:
                return "客如云扫码测试";
            case 2:
                return "摄像头扫码测试";
        }
        return "外接扫码枪测试";
    }

    private String getDescription() {
        // Uses the same mapping as getTitle, so the title and description always describe the same
        // mode.
        switch (mode) {
            case 4:
                return "点击开始后只监听商米扫码广播。扫描成功后，收到的条码会显示在这里。";
            case 3:
                return "点击开始后只监听客如云扫码广播。扫描成功后，收到的条码会显示在这里。";
            case 2:
                return "点击开始后会打开摄像头扫码页。扫描成功后，识别内容和时间会显示在这里。";
        }
        return "点击开始后，将输入焦点交给外接扫码枪。请扫描商品条码，结果会显示在这里。";
    }

    private int dp(float value) {
        // Converts dp to pixels with rounding, e.g. 14 dp at density 1.5 gives 21 px.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
