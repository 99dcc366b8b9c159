/*
 * Test screen for the cash drawer and receipt printer, with a list of drawer openings. onCreate
 * applies the theme, binds views, starts the KeRuYun printer manager and seeds the history;
 * initViews then adapts the layout for portrait and wires the buttons. The history lives in a
 * static list shared by every instance of the screen for the life of the process. Opening the
 * drawer prepends to that list, and the list adapter and the count badge both read it directly.
 * The test print builds its ESC/POS bytes and sends them on a worker thread, reporting back
 * through runOnUiThread.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velrelin.ishequ.androidpos.BaseAct;
import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.printer.EscPosBuilder;
import cn.velrelin.ishequ.androidpos.printer.KeRuYunPrinterManager;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;
import cn.velrelin.ishequ.androidpos.utils.CommonViewUtils;
import cn.velrelin.ishequ.androidpos.utils.ScreenOrientationHelper;
import cn.velrelin.ishequ.androidpos.utils.ThemeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 超市收银钱箱物理弹出指令下发 (Cash Drawer Trigger)
 * Role: 钱箱测试、小票打印测试与开箱历史流水展示
 */
public class CashDrawerActivity extends BaseAct {

    /**
     * Static, so records survive leaving and reopening the screen; all changes happen on the main
     * thread, from onCreate and click handlers.
     */
    private static final List<String> OPEN_RECORDS = new ArrayList<>();

    @BindView(R.id.btn_back_home)
    TextView btnBackHome;
    @BindView(R.id.tv_open_count_badge)
    TextView tvOpenCountBadge;

    @BindView(R.id.btn_trigger_open_drawer)
    TextView btnTriggerOpenDrawer;
    @BindView(R.id.tv_open_tip)
    TextView tvOpenTip;

    @BindView(R.id.btn_trigger_test_print)
    TextView btnTriggerTestPrint;

    @BindView(R.id.lv_drawer_history)
    ListView lvDrawerHistory;

    private BaseAdapter recordAdapter;
    /**
     * Used only on the main thread; printTestAction formats its time before starting its worker
     * thread, so that thread only reads the resulting string.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.applyTheme(this);
        setContentView(R.layout.activity_cash_drawer);

        ButterKnife.bind(this);
        // Binds the KeRuYun printer service now, so it is connected by the time a button is tapped.
        KeRuYunPrinterManager.getInstance().init(this);

        // Seeds one sample entry only when the list is empty, so recreating the activity, for
        // example on rotation, does not add another; the badge therefore shows at least 1.
        if (OPEN_RECORDS.isEmpty()) {
            String nowTime = timeFormat.format(new Date());
            OPEN_RECORDS.add(nowTime + "  收银员 1001 手动开箱测试 [硬件正常]");
        }

        initViews();
    }

    private void initViews() {
        // Stacks the two cards vertically in portrait: both become full width, the left card gets
        // a 12 dp gap below it, and the right card's left margin is cleared. Nothing changes
        // unless all three containers exist in the inflated layout.
        if (ScreenOrientationHelper.isPortrait(this)) {
            LinearLayout layoutDrawerBody = findViewById(R.id.layout_drawer_body);
            View layoutLeftDrawerCard = findViewById(R.id.layout_left_drawer_card);
            View layoutRightDrawerCard = findViewById(R.id.layout_right_drawer_card);
            if (layoutDrawerBody != null && layoutLeftDrawerCard != null && layoutRightDrawerCard != null) {
                layoutDrawerBody.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                leftLp.bottomMargin = CommonUtils.dip2px(this, 12);
                layoutLeftDrawerCard.setLayoutParams(leftLp);
                LinearLayout.LayoutParams rightLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rightLp.leftMargin = 0;
                layoutRightDrawerCard.setLayoutParams(rightLp);
                if (btnTriggerOpenDrawer != null) {
                    ViewGroup.LayoutParams lp = btnTriggerOpenDrawer.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    btnTriggerOpenDrawer.setLayoutParams(lp);
                }
            }
        }

        // CLEAR_TOP with SINGLE_TOP brings an existing PosMainActivity to the front and closes the
        // screens above it. Any failure to start it is swallowed, and this screen still finishes.
        CommonViewUtils.setOnClick(btnBackHome, v -> {
            try {
                Intent intent = new Intent(CashDrawerActivity.this, PosMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } catch (Throwable ignored) {}
            finish();
        });

        CommonViewUtils.setOnClick(btnTriggerOpenDrawer, v -> openDrawerAction());
        CommonViewUtils.setOnClick(btnTriggerTestPrint, v -> printTestAction());

        recordAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return OPEN_RECORDS.size();
            }

            @Override
            public String getItem(int pos) {
                return OPEN_RECORDS.get(pos);
            }

            @Override
            public long getItemId(int pos) {
                return pos;
            }

            @Override
            public View getView(int pos, View convertView, ViewGroup parent) {
                // Reuses convertView when one is offered; the cast holds because the root of
                // simple_list_item_1 is a TextView. The padding is in raw pixels, not dp.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
                }
                TextView tv = (TextView) convertView;
                tv.setText(getItem(pos));
                tv.setTextColor(getResources().getColor(R.color.pos_text_white));
                tv.setTextSize(13.0f);
                tv.setPadding(16, 20, 16, 20);
                return convertView;
            }
        };

        lvDrawerHistory.setAdapter(recordAdapter);
        updateCountBadge();
    }

    private void openDrawerAction() {
        // Both calls share one try, so if either throws, no record is added and the badge stays as
        // it was.
        try {
            KeRuYunPrinterManager.getInstance().openCashBox();
            PosMainActivity.triggerOpenDrawer();
        } catch (Exception e) {
            e.printStackTrace();
            tvOpenTip.setText("钱箱弹出失败，请检查服务状态");
            Toast.makeText(this, "钱箱弹出失败！", Toast.LENGTH_SHORT).show();
            return;
        }

        String nowTime = timeFormat.format(new Date());
        String status = "[电磁脉冲已发送]";
        String record = nowTime + "  收银员 1001 手动开箱测试 " + status;
        // Inserted at index 0 so the newest opening shows at the top of the list.
        OPEN_RECORDS.add(0, record);

        // The adapter reads OPEN_RECORDS live, so notifying it is enough to redraw the list; the
        // badge is refreshed separately.
        recordAdapter.notifyDataSetChanged();
        updateCountBadge();

        tvOpenTip.setText("开箱脉冲信号已发送！物理钱箱已弹出");
        Toast.makeText(this, "钱箱已弹出！", Toast.LENGTH_SHORT).show();
    }

    private void printTestAction() {
        tvOpenTip.setText("正在向客如云小票机发送打印数据...");
        final String printTime = timeFormat.format(new Date());
        new Thread(() -> {
            try {
                // The builder encodes text as GBK; each divide, rowItem and twoColumn call is
                // given 32, the column count used for the whole receipt.
                EscPosBuilder builder = new EscPosBuilder("GBK");
                builder.init()
                        .align(1)
                        .fontSize(1)
                        .bold(true)
                        .line("欣荣便民生活超市")
                        .fontSize(0)
                        .line("【客如云硬件打印机测试】")
                        .bold(false)
                        .align(0)
                        .divide(32)
                        .line("终端设备: 客如云 DP960")
                        .line("测试工号: 1001 (收银员)")
                        .line("测试时间: " + printTime)
                        .line("通信通路: UsartProtocolService (Code 37/11)")
                        .divide(32)
                        .line("品名           单价   数量   小计")
                        .divide(32)
                        .rowItem("欣荣鲜牛奶950ml", "¥12.80 x1", "¥12.80", 32)
                        .rowItem("优质东北大米5kg", "¥39.90 x1", "¥39.90", 32)
                        .divide(32)
                        .twoColumn("应收总额:", "¥52.70", 32)
                        .twoColumn("实收现金:", "¥52.70", 32)
                        .divide(32)
                        .align(1)
                        .line("欣荣超市，天天平价！")
                        .line("欢迎再次光临")
                        .cut();

                byte[] data = builder.build();
                // doPrint runs on this worker thread, and cutPaper is sent only when it returned
                // true.
                boolean success = KeRuYunPrinterManager.getInstance().doPrint(data);
                if (success) {
                    KeRuYunPrinterManager.getInstance().cutPaper();
                }

                // Views may only be touched on the main thread, so the result is posted back;
                // success is effectively final and can be captured by the lambda.
                runOnUiThread(() -> {
                    if (success) {
                        tvOpenTip.setText("客如云小票机出纸成功！");
                        Toast.makeText(CashDrawerActivity.this, "打印成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        tvOpenTip.setText("打印指令发送失败，请检查服务状态");
                        Toast.makeText(CashDrawerActivity.this, "打印失败！", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Any exception from building or sending ends here and shows its message in the
                // tip line; no toast is shown in this case.
                runOnUiThread(() -> tvOpenTip.setText("打印异常: " + e.getMessage()));
            }
        }).start();
    }

    private void updateCountBadge() {
        // Counts every entry in OPEN_RECORDS, the seed entry included.
        tvOpenCountBadge.setText("本日共开箱 " + OPEN_RECORDS.size() + " 次");
    }
}
