package cn.velrelin.ishequ.androidpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.ui.login.LoginActivity;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Before
    public void noServer() {
        // A closed loopback port: the update check fails at once and the start goes on.
        PosApiClient.getInstance().setCustomServerUrl("http://127.0.0.1:1");
    }

    private Intent startAndAnswerConsent(int button) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        consent.getButton(button).performClick();
        TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void acceptingConsentReachesLoginWithItsFields() {
        Intent next = startAndAnswerConsent(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferencesUtil.getBoolean(App.context, "getui_privacy_consent", false));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.account_et));
        assertNotNull(login.findViewById(R.id.input_pwd));
    }

    @Test
    public void decliningConsentStillStartsButStoresNoConsent() {
        Intent next = startAndAnswerConsent(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PreferencesUtil.getBoolean(App.context, "getui_privacy_consent", false));
    }
}
