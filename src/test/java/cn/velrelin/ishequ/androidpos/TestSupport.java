package cn.velrelin.ishequ.androidpos;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.ui.login.LoginActivity;
import com.keruyun.usartprotocol.server.UsartProtocolServiceStandIn;
import posserver.PosServer;

/** Shared steps of the tests: the stand-in server, logging in, and waiting for the app's calls. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts a fresh stand-in server and points the app at it through its own server setting. */
    public static PosServer startServer() throws java.io.IOException {
        PosServer server = new PosServer(0);
        server.start();
        PosApiClient.getInstance().setCustomServerUrl("http://127.0.0.1:" + server.getPort());
        return server;
    }

    /** Lets KeRuYunPrinterManager bind the KeRuYun printer stand-in, which keeps what it gets. */
    public static void registerKeRuYunPrinter() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(UsartProtocolServiceStandIn.SERVICE_ACTION).setPackage(UsartProtocolServiceStandIn.SERVICE_PACKAGE),
                new ComponentName(UsartProtocolServiceStandIn.SERVICE_PACKAGE, UsartProtocolServiceStandIn.class.getName()),
                new UsartProtocolServiceStandIn());
    }

    /**
     * Logs in as cashier 1001 through the login screen and returns the intent it starts, which
     * opens PosMainActivity.
     */
    public static Intent loginThroughScreen() {
        LoginActivity login = newLoginScreen();
        login.findViewById(R.id.login_btn).performClick();
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Opens the login screen with the camera permission it asks for already granted. */
    public static LoginActivity newLoginScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds; results of HTTP calls arrive there. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Advances the clock a little each round, so delayed steps come due too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
