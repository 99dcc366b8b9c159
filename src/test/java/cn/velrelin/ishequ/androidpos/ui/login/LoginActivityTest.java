package cn.velrelin.ishequ.androidpos.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosCategoryDto;
import posserver.PosServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private PosServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginOpensTheCashierScreenWithCashierAndShop() {
        Intent next = TestSupport.loginThroughScreen();
        assertEquals(PosMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PosApiClient.getInstance().isLoggedIn());

        ActivityController<PosMainActivity> controller = Robolectric.buildActivity(PosMainActivity.class, next).setup();
        PosMainActivity main = controller.get();
        String cashier = ((TextView) main.findViewById(R.id.tv_cashier_name)).getText().toString();
        String shop = ((TextView) main.findViewById(R.id.tv_shop_name)).getText().toString();
        // Destroyed so the cashier screen leaves the event bus for the tests that follow.
        controller.destroy();
        assertTrue(cashier, cashier.contains(PosApiClient.getInstance().getCashierUser().getRealName()));
        assertEquals(PosApiClient.getInstance().getCashierUser().getDefaultScName(), shop);
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() {
        LoginActivity login = TestSupport.newLoginScreen();
        ((EditText) login.findViewById(R.id.input_pwd)).setText("wrong");
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PosApiClient.getInstance().isLoggedIn());
    }

    @Test
    public void emptyAccountIsRefusedBeforeAnyRequest() {
        LoginActivity login = TestSupport.newLoginScreen();
        ((EditText) login.findViewById(R.id.account_et)).setText("");
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.idleFor(500);

        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().activeSessionCount());
    }

    @Test
    public void serverDialogStoresTheAddressTheNextRequestUses() {
        PosApiClient.getInstance().setCustomServerUrl("http://127.0.0.1:1");
        LoginActivity login = TestSupport.newLoginScreen();
        login.findViewById(R.id.btn_server_setting).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText address = findEditText(dialog.getWindow().getDecorView());
        address.setText("127.0.0.1:" + server.getPort());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(100);

        String shown = ((TextView) login.findViewById(R.id.tv_current_server_url)).getText().toString();
        assertEquals("服务器: 127.0.0.1:" + server.getPort(), shown);
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(1, server.store().activeSessionCount());
    }

    @Test
    public void callAfterTheSessionEndsGets401AndReturnsToLogin() {
        TestSupport.loginThroughScreen();
        server.store().expireTokens();
        AtomicReference<Integer> code = new AtomicReference<>();
        PosApiClient.getInstance().getCategories(new PosApiClient.ApiCallback<java.util.List<PosCategoryDto>>() {
            @Override
            public void onSuccess(java.util.List<PosCategoryDto> result) {
                code.set(0);
            }

            @Override
            public void onFailure(String message, int c) {
                code.set(c);
            }
        });
        TestSupport.idleUntil(() -> code.get() != null);

        assertEquals(401, (int) code.get());
        assertFalse(PosApiClient.getInstance().isLoggedIn());
        Intent redirect = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), redirect.getComponent().getClassName());
    }

    private static EditText findEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
