/*
 * Works in three stages on the main looper. It starts the splash and answers consent, waits for
 * the activity the splash launches, then builds that activity from the recorded intent, because
 * Robolectric records started activities instead of creating them. The server is stopped in
 * finally, so it goes down even when a step throws.
 */
package cn.velrelin.ishequ.androidpos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import posserver.PosServer;

/**
 * The start command of the README, not a test: starts the stand-in server, points the app at it
 * through its own server setting, starts the launcher, answers the consent prompt, follows the app
 * to the first screen it reaches, prints that screen and saves a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        PosServer server = TestSupport.startServer();
        TestSupport.registerKeRuYunPrinter();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Dialog consent = ShadowDialog.getLatestDialog();
            // The prompt is clicked only if it is an AlertDialog that is still showing; otherwise
            // the start goes on without an answer.
            if (consent instanceof AlertDialog && consent.isShowing()) {
                ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            // idleUntil advances the looper until the splash records its next started activity,
            // and fails after its timeout.
            TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The class is looked up from the intent, so the run works whichever screen the splash
            // chooses.
            Class<? extends Activity> screenClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // visible() attaches the window, so the decor view is measured and has a nonzero size
            // for the bitmap below.
            Activity screen = Robolectric.buildActivity(screenClass, next).setup().visible().get();
            // Half a second of looper time lets posted work and server replies settle before the
            // texts are read.
            TestSupport.idleFor(500);

            View root = screen.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("Screen: " + screenClass.getName());
            System.out.print(texts);

            // The class's native graphics mode is what makes draw produce real pixels here.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screens/" + screenClass.getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth first. It prints each visible TextView's text, or its hint in brackets
     * when the text is empty. An invisible or gone view hides its whole subtree. Buttons and
     * EditTexts are TextViews, so they are listed too.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append("  ").append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append("  [").append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
