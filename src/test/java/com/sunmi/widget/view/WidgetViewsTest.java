package com.sunmi.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.sunmi.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import cn.velrelin.ishequ.androidpos.TestSupport;

/** The vendor's views built from their XML attributes, measured and drawn (mdpi: 1 dp = 1 px). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "mdpi")
public class WidgetViewsTest {
    private static final int WHITE = 0xFFFFFFFF;
    private static final int ORANGE = 0xFFFF8C00;
    private static final int TEXT_BLACK = 0xFF222222;

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private AttributeSet attrs(int attr1, String value1, int attr2, String value2) {
        return Robolectric.buildAttributeSet().addAttribute(attr1, value1).addAttribute(attr2, value2).build();
    }

    /** Measures, lays out and draws the view on a bitmap of its own size. */
    private static Bitmap draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Same colour, give or take rounding where layers blend. */
    private static boolean near(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) > 3) {
                return false;
            }
        }
        return true;
    }

    private static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), near(expected, actual));
    }

    private static void assertNotColor(int unexpected, int actual) {
        assertFalse(Integer.toHexString(actual), near(unexpected, actual));
    }

    @Test
    public void percentViewDrawsItsProgressFromTwelveOClock() {
        PercentView view = new PercentView(activity,
                attrs(R.attr.percent_size, "large", R.attr.percent_style, "white"));
        view.updateProgress(25);
        Bitmap bitmap = draw(view);

        // large: outer radius 39 + ring 1 + 20 for the shadow, on each side
        assertEquals(120, bitmap.getWidth());
        // the white arc runs from twelve to three o'clock, 20 px from the centre (60, 60)
        assertColor(WHITE, bitmap.getPixel(74, 46));
        assertNotColor(WHITE, bitmap.getPixel(46, 74));
        assertColor(ORANGE, bitmap.getPixel(60, 60));
    }

    @Test
    public void loadingViewSpinsItsArc() {
        ShadowChoreographer.setPaused(true); // frames only as the clock advances
        LoadingView view = new LoadingView(activity,
                attrs(R.attr.loading_size, "large", R.attr.loading_style, "orange"));
        TestSupport.idleFor(50); // the first frame starts the turn
        Bitmap start = draw(view);
        assertEquals(120, start.getWidth());
        // the orange quarter arc starts at three o'clock, radius 21 around (60, 60)
        assertColor(ORANGE, start.getPixel(75, 75));
        assertNotColor(ORANGE, start.getPixel(45, 75));

        TestSupport.idleFor(200); // a quarter of the 800 ms turn
        Bitmap later = draw(view);
        assertColor(ORANGE, later.getPixel(45, 75));
        assertNotColor(ORANGE, later.getPixel(75, 75));
    }

    @Test
    public void passwordEditTextTakesItsCountAndHidesTheDigits() {
        PasswordEditText view = new PasswordEditText(activity,
                attrs(R.attr.input_count, "6", R.attr.is_secret, "true"));
        activity.setContentView(view);
        List<String> completed = new ArrayList<>();
        view.setInputCallback(completed::add);

        view.setText("12");
        Bitmap bitmap = draw(view);
        // six boxes of 53 px with gaps of 11 px, plus 4 px for the strokes
        assertEquals(6 * 53 + 5 * 11 + 4, bitmap.getWidth());
        int firstBoxCentre = (bitmap.getWidth() - (6 * 53 + 5 * 11)) / 2 + 26;
        int middle = bitmap.getHeight() / 2;
        // a dot of radius 6 in place of the "1", whose stem stands right of the centre
        assertColor(TEXT_BLACK, bitmap.getPixel(firstBoxCentre - 4, middle + 2));
        assertColor(WHITE, bitmap.getPixel(firstBoxCentre + 3 * 64, middle)); // empty box

        view.setText("1234567");
        assertEquals("123456", view.getText().toString());
        assertEquals(List.of("123456"), completed);
    }
}
