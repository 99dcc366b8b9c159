package cn.velrelin.ishequ.androidpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.velrelin.ishequ.androidpos.ui.login.LoginActivity;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;
import cn.velrelin.ishequ.androidpos.utils.ThemeManager;
import cn.velrelin.ishequ.androidpos.utils.update.VersionUpdateDialog;
import posserver.PosServer;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private PosServer server;

    @Before
    public void setUp() throws Exception {
        // startServer also points PosApiClient at the new port, so each test talks to its own
        // server.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity startAndAnswerConsent(int button) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Assumes the consent prompt is the latest dialog right after setup; if it is not, the
        // cast or the null check fails the test.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        consent.getButton(button).performClick();
        return splash;
    }

    private static Intent nextScreen(Activity splash) {
        // getNextStartedActivity removes the intent it returns, so a second call moves on to the
        // next started screen.
        TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void acceptingConsentReachesLoginWithItsFields() {
        Activity splash = startAndAnswerConsent(DialogInterface.BUTTON_POSITIVE);
        Intent next = nextScreen(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it hands over to login.
        assertTrue(splash.isFinishing());
        // Accepting stores true under the consent key. The false default means a missing key reads
        // as no consent, which the declining test relies on.
        assertTrue(PreferencesUtil.getBoolean(App.context, "getui_privacy_consent", false));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // A first start offers no account or password.
        assertEquals("", ((EditText) login.findViewById(R.id.account_et)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.input_pwd)).getText().toString());
    }

    @Test
    public void decliningConsentStillStartsButStoresNoConsent() {
        Activity splash = startAndAnswerConsent(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertFalse(PreferencesUtil.getBoolean(App.context, "getui_privacy_consent", false));
    }

    @Test
    public void newerVersionDownloadsToTheInstallerThenGoesOn() {
        // The test relies on 14 being above the app's own version code, so an optional update
        // dialog appears.
        server.store().setLatestVersion(14, false);
        Activity splash = startAndAnswerConsent(DialogInterface.BUTTON_POSITIVE);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.sure_tv).performClick();

        // The first started activity is the installer intent that install builds.
        Intent install = nextScreen(splash);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The bar reads 100 because download posts a final 100 before onDone.
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.progress_bar)).getProgress());
        // Login starts second, which shows that an optional update goes on once the install has
        // started.
        assertEquals(LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void forcedUpdateLeftUndoneDoesNotGoOnToLogin() {
        server.store().setLatestVersion(14, true);
        Activity splash = startAndAnswerConsent(DialogInterface.BUTTON_POSITIVE);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        // A forced update hides the decline button.
        assertEquals(View.GONE, update.findViewById(R.id.cancel_tv).getVisibility());

        // With three seconds of looper time and no click, the dialog stays open and no screen
        // starts, since nothing runs onContinue.
        TestSupport.idleFor(3000);
        assertTrue(update.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void savedThemeAppliesWhenTheAppStarts() {
        PreferencesUtil.save(App.context, ThemeManager.KEY_THEME_MODE, ThemeManager.MODE_DARK);
        try {
            // Runs the application's onCreate again so that it reads the saved mode.
            App.application.onCreate();
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            // Resets the process-wide night mode so that later tests start from the system
            // default.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}
