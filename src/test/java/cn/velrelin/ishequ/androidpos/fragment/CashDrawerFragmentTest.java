package cn.velrelin.ishequ.androidpos.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.keruyun.usartprotocol.server.UsartProtocolServiceStandIn;
import com.sunmi.peripheral.printer.SunmiPrinterServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.Charset;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;
import cn.velrelin.ishequ.androidpos.ui.login.CashDrawerActivity;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import posserver.PosServer;

/** The cash drawer page (钱箱) in PosMainActivity's side menu, against the KeRuYun printer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CashDrawerFragmentTest {
    private PosServer server;
    private ActivityController<PosMainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.registerKeRuYunPrinter();
        Intent next = TestSupport.loginThroughScreen();
        main = Robolectric.buildActivity(PosMainActivity.class, next).setup();
        main.get().findViewById(R.id.layout_menu_cash_drawer).performClick();
        TestSupport.idleFor(100);
        UsartProtocolServiceStandIn.clear();
        SunmiPrinterServiceStandIn.clear();
    }

    @After
    public void tearDown() {
        main.destroy();
        server.stop();
    }

    @Test
    public void openingTheDrawerPulsesItAndLogsTheOpening() {
        ListView history = main.get().findViewById(R.id.lv_drawer_history);
        int before = history.getAdapter().getCount();

        main.get().findViewById(R.id.btn_trigger_open_drawer).performClick();

        assertEquals(1, UsartProtocolServiceStandIn.getDrawerOpenCount());
        assertArrayEquals(new byte[]{0x1B, 0x70, 0x00, 0x19, (byte) 0xFA}, SunmiPrinterServiceStandIn.getRawBytes());
        assertEquals(before + 1, history.getAdapter().getCount());
        assertTrue(history.getAdapter().getItem(0).toString().endsWith("[电磁脉冲已发送]"));
        assertEquals("今日累计 " + (before + 1) + " 次", text(R.id.tv_open_count_badge));

        main.get().findViewById(R.id.btn_back_home).performClick();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.layout_cashier_module_root).getVisibility());
    }

    @Test
    public void testPrintSendsAReceiptWithLineFeedsAndACut() {
        main.get().findViewById(R.id.btn_trigger_test_print).performClick();
        TestSupport.idleUntil(() -> text(R.id.tv_open_tip).equals("测试小票已送达客如云打印机执行切纸！"));

        byte[] bytes = UsartProtocolServiceStandIn.getPrintedBytes();
        String receipt = new String(bytes, Charset.forName("GBK"));
        assertTrue(receipt, receipt.startsWith("\u001B@"));
        assertTrue(receipt, receipt.contains("【客如云硬件打印机测试】\n"));
        assertTrue(receipt, receipt.contains("欢迎再次光临\n"));
        assertTrue(receipt, receipt.endsWith("\n\n\n\u001DV\u0001"));
        assertEquals(1, UsartProtocolServiceStandIn.getCutCount());
    }

    @Test
    public void standaloneDrawerScreenOpensWithItsHistory() {
        ActivityController<CashDrawerActivity> drawer = Robolectric.buildActivity(CashDrawerActivity.class).setup();
        ListView history = drawer.get().findViewById(R.id.lv_drawer_history);
        assertTrue(history.getAdapter().getCount() >= 1);
        assertTrue(((TextView) drawer.get().findViewById(R.id.tv_open_count_badge)).getText().toString().startsWith("本日共开箱 "));
        drawer.destroy();
    }

    private String text(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }
}
