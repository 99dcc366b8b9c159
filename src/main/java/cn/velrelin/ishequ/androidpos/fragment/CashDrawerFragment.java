/*
 * Drives a cash-drawer test screen that can pop the drawer, print a sample receipt and show a
 * history of drawer openings. onCreateView inflates and binds the layout, initialises the printer
 * manager, seeds the history and calls initViews. initViews restacks the cards in portrait, wires
 * the three buttons and attaches a list adapter. A successful open prepends a timestamped entry to
 * a static list shared by every instance, then refreshes the list and count badge. The test print
 * builds its bytes and sends them on a worker thread, then posts the outcome back to the UI
 * thread. onDestroyView unbinds the views, so later callbacks check for null.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.printer.EscPosBuilder;
import cn.velrelin.ishequ.androidpos.printer.KeRuYunPrinterManager;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;
import cn.velrelin.ishequ.androidpos.utils.CommonViewUtils;
import cn.velrelin.ishequ.androidpos.utils.ScreenOrientationHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 钱箱弹出与设备测试 Fragment 局部控制页面
 */
public class CashDrawerFragment extends Fragment {

    /**
     * Static, so the history outlives view recreation and new fragment instances for the life of
     * the process. It is read and changed only on the main thread, and the adapter and the badge
     * both read it directly.
     */
    private static final List<String> OPEN_RECORDS = new ArrayList<>();

    @BindView(R.id.btn_back_home)
    TextView btnBackHome;
    @BindView(R.id.btn_trigger_open_drawer)
    TextView btnTriggerOpenDrawer;
    @BindView(R.id.btn_trigger_test_print)
    TextView btnTriggerTestPrint;
    @BindView(R.id.tv_open_tip)
    TextView tvOpenTip;
    @BindView(R.id.tv_open_count_badge)
    TextView tvOpenCountBadge;
    @BindView(R.id.lv_drawer_history)
    ListView lvDrawerHistory;

    private Unbinder unbinder;
    /**
     * Used only on the main thread; printTestAction formats its time before starting the worker.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Reads OPEN_RECORDS live, so it must be notified after every change to that list.
     */
    private BaseAdapter recordAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_cash_drawer, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Binds the KeRuYun printer service now, so it is connected by the time a button is tapped.
        KeRuYunPrinterManager.getInstance().init(getContext());

        // 初始化静态开箱记录日志数据
        if (OPEN_RECORDS.isEmpty()) {
            // The seed entry is added only while the list is empty, and this class never clears
            // it. So it appears once per process, and the badge starts at 1.
            OPEN_RECORDS.add(timeFormat.format(new Date()) + "  收银员 1001 手动开箱测试 [硬件正常]");
        }

        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // In portrait, the body is switched to vertical stacking and the two cards get new
        // parameters. These replace whatever width, weight or margins the inflated layout gave
        // them.
        if (getContext() != null && ScreenOrientationHelper.isPortrait(getContext())) {
            LinearLayout layoutDrawerBody = view.findViewById(R.id.layout_drawer_body);
            View layoutLeftDrawerCard = view.findViewById(R.id.layout_left_drawer_card);
            View layoutRightDrawerCard = view.findViewById(R.id.layout_right_drawer_card);

            // All three views must be present; if any is missing, the inflated layout is left
            // unchanged.
            if (layoutDrawerBody != null && layoutLeftDrawerCard != null && layoutRightDrawerCard != null) {
                layoutDrawerBody.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // 12 dp is converted to pixels for the current density and used as the gap below
                // the upper card.
                leftParams.bottomMargin = CommonUtils.dip2px(getContext(), 12);
                layoutLeftDrawerCard.setLayoutParams(leftParams);

                LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Cards that are stacked share the same left edge, so the right card gets no left
                // margin.
                rightParams.leftMargin = 0;
                layoutRightDrawerCard.setLayoutParams(rightParams);

                if (btnTriggerOpenDrawer != null) {
                    ViewGroup.LayoutParams btnParams = btnTriggerOpenDrawer.getLayoutParams();
                    // In portrait, the open-drawer button stretches across the full width of its
                    // card.
                    btnParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    btnTriggerOpenDrawer.setLayoutParams(btnParams);
                }
            }
        }

        // 1. 返回主页返回监听
        CommonViewUtils.setOnClick(btnBackHome, v -> {
            // Only a PosMainActivity host can switch back to the cashier menu; under any other
            // host, the tap does nothing.
            if (getActivity() instanceof PosMainActivity) {
                ((PosMainActivity) getActivity()).switchToMenu(PosMainActivity.MENU_CASHIER);
            }
        });

        // 2. 一键执行开箱脉冲
        CommonViewUtils.setOnClick(btnTriggerOpenDrawer, v -> openDrawerAction());

        // 3. 执行打印测试小票
        CommonViewUtils.setOnClick(btnTriggerTestPrint, v -> printTestAction());

        // 4. 装配开箱操作记录列表 Adapter
        recordAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return OPEN_RECORDS.size();
            }

            @Override
            public String getItem(int position) {
                return OPEN_RECORDS.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Ids are plain positions, so every new record inserted at the top shifts the id
                // of every existing row.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null && getActivity() != null) {
                    convertView = getActivity().getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
                }
                // Text, colour, size and padding are applied on every call, so a recycled row
                // always shows the record for its current position. The size is in sp and the
                // padding in raw pixels.
                if (convertView instanceof TextView && getResources() != null) {
                    TextView tv = (TextView) convertView;
                    tv.setText(getItem(position));
                    tv.setTextColor(getResources().getColor(R.color.pos_text_white));
                    tv.setTextSize(13);
                    tv.setPadding(16, 20, 16, 20);
                }
                return convertView;
            }
        };
        lvDrawerHistory.setAdapter(recordAdapter);
        // Runs after the adapter is attached, so the badge matches the list from the first frame,
        // seed entry included.
        updateCountBadge();
    }

    /**
     * 发送电平开箱信号
     */
    private void openDrawerAction() {
        // If the calls throw, the tip tells of the failure and no record is added.
        try {
            // The manager call comes first; if it throws, the activity trigger is skipped and
            // control jumps to the failure branch.
            KeRuYunPrinterManager.getInstance().openCashBox();
            PosMainActivity.triggerOpenDrawer();
        } catch (Exception e) {
            e.printStackTrace();
            tvOpenTip.setText("钱箱弹出失败，请检查服务状态");
            if (getContext() != null) {
                Toast.makeText(getContext(), "钱箱弹出失败！", Toast.LENGTH_SHORT).show();
            }
            // Returning here means the history and badge record only attempts in which neither
            // call threw.
            return;
        }

        String record = timeFormat.format(new Date()) + "  收银员 1001 手动开箱测试 [电磁脉冲已发送]";
        // Inserting at index 0 keeps the newest entry on top; the adapter notify and badge update
        // that follow keep both views in step.
        OPEN_RECORDS.add(0, record); // 最新记录排在顶部
        recordAdapter.notifyDataSetChanged();
        updateCountBadge();

        tvOpenTip.setText("开箱脉冲信号已发送！物理钱箱已弹出");
        if (getContext() != null) {
            Toast.makeText(getContext(), "钱箱已弹出！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打印 SDK 小票自测
     */
    private void printTestAction() {
        tvOpenTip.setText("正在向客如云小票机发送打印数据...");

        String testTime = timeFormat.format(new Date());
        // The build and send run off the main thread so the UI stays responsive. Each tap starts
        // its own thread.
        new Thread(() -> {
            try {
                // The builder is given the GBK charset name for the Chinese receipt text.
                EscPosBuilder builder = new EscPosBuilder("GBK");
                // The same width of 32 is passed to every divider, row and two-column call, so all
                // rows are laid out to one line width.
                builder.init()
                        .align(1)
                        .fontSize(1)
                        .bold(true)
                        .line("邻里家便民生活超市")
                        .fontSize(0)
                        .line("【客如云硬件打印机测试】")
                        .bold(false)
                        .align(0)
                        .divide(32)
                        .line("终端设备: 客如云 DP960")
                        .line("测试工号: 1001 (收银员)")
                        .line("测试时间: " + testTime)
                        .line("通信通路: UsartProtocolService (Code 37/11)")
                        .divide(32)
                        .line("品名           单价   数量   小计")
                        .divide(32)
                        .rowItem("邻里家鲜牛奶950ml", "\u00a512.80 x1", "\u00a512.80", 32)
                        .rowItem("优质东北大米5kg", "\u00a539.90 x1", "\u00a539.90", 32)
                        .divide(32)
                        .twoColumn("应收总额:", "\u00a552.70", 32)
                        .twoColumn("实收现金:", "\u00a552.70", 32)
                        .divide(32)
                        .align(1)
                        .line("好邻好伴·邻里家，天天平价！")
                        .line("欢迎再次光临")
                        .line("\n\n\n\n")
                        .cut();

                byte[] bytes = builder.build();
                // Sends the built bytes, then asks the manager to cut. An exception from building,
                // sending or cutting lands in the catch below.
                KeRuYunPrinterManager.getInstance().doPrint(bytes);
                KeRuYunPrinterManager.getInstance().cutPaper();

                // Views may only be touched on the UI thread, so the result is posted there. If
                // the fragment has lost its activity, no message is shown.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // The print may finish after onDestroyView has unbound the views, so the
                        // tip is checked for null before use.
                        if (tvOpenTip != null) {
                            tvOpenTip.setText("测试小票已送达客如云打印机执行切纸！");
                        }
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "打印测试成功！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The exception message is shown in both the tip and a toast, and may read "null"
                // if the exception carries no message.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (tvOpenTip != null) {
                            tvOpenTip.setText("打印执行失败: " + e.getMessage());
                        }
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "打印失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    private void updateCountBadge() {
        if (tvOpenCountBadge != null) {
            // Counts every record in the shared list, including the seed entry, not only the
            // openings made from this view.
            tvOpenCountBadge.setText("今日累计 " + OPEN_RECORDS.size() + " 次");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is set only after onCreateView has run; unbinding nulls the bound views,
        // which the async callbacks and badge update guard against.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
