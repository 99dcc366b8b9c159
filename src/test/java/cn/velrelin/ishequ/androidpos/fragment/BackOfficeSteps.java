/*
 * Static helpers for the back-office page tests. They cover logging in and opening a side-menu
 * page, returning to the inventory page, reading list rows and view text, typing and clicking, and
 * turning a PosApiClient callback into a blocking call. The click and row steps idle the main
 * looper through TestSupport so that posted work runs before the caller asserts, and await idles
 * until a callback has fired. scId reads the logged-in cashier's default scId.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;

/** Steps shared by the back-office page tests. */
final class BackOfficeSteps {

    /**
     * Only static members; no instances.
     */
    private BackOfficeSteps() {
    }

    /**
     * Logs in through the login screen, opens the main screen and, once the cashier's shelf has
     * loaded, taps the given side-menu row.
     */
    static ActivityController<PosMainActivity> openFromMenu(int menuRowId) {
        // setup() takes the activity through create, start and resume, using the intent the login
        // screen produced.
        ActivityController<PosMainActivity> main =
                Robolectric.buildActivity(PosMainActivity.class, TestSupport.loginThroughScreen()).setup();
        AdapterView<?> shelf = main.get().findViewById(R.id.gv_shop_list);
        // The menu tap is made only once the cashier's shelf adapter has at least one product.
        TestSupport.idleUntil(() -> shelf.getAdapter() != null && shelf.getAdapter().getCount() > 0);
        click(main.get().getWindow().getDecorView(), menuRowId);
        return main;
    }

    /** Taps a page's back button and waits for the inventory page it returns to. */
    static void backToInventory(ActivityController<PosMainActivity> main, int backButtonId) {
        View window = main.get().getWindow().getDecorView();
        click(window, backButtonId);
        // The back button must have put InventoryPlaceholderFragment into the page container.
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.layout_pos_page_container)
                instanceof InventoryPlaceholderFragment);
        // The inventory page counts as ready once its status reports the 11 seeded products.
        TestSupport.idleUntil(() -> text(window, R.id.tv_inv_stock_status).startsWith("已加载 11 件商品"));
    }

    /** The view of a list row, scrolled into place. */
    static View row(RecyclerView list, int position) {
        // A row far from view has no holder until the list lays out again. Scrolling and idling
        // for 100 ms let it bind, and the assertion fails the test if it still does not.
        list.scrollToPosition(position);
        TestSupport.idleFor(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty instead of failing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String text(View root, int id) {
        // The id must exist under root and be a TextView; otherwise the cast or the call throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    static void click(View root, int id) {
        // Idling for 50 ms after the click lets the handler's posted work run before the next
        // step.
        root.findViewById(id).performClick();
        TestSupport.idleFor(50);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Runs one PosApiClient call and waits for its success; a failure fails the test. */
    static <T> T await(Consumer<PosApiClient.ApiCallback<T>> call) {
        // Wraps the outcome in an array: one element means success (the data may be null), two
        // mean failure with a message. An empty reference means no reply yet, so null success data
        // is not mistaken for waiting.
        AtomicReference<Object[]> result = new AtomicReference<>();
        call.accept(new PosApiClient.ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(new Object[]{data});
            }

            @Override
            public void onFailure(String message, int code) {
                result.set(new Object[]{null, message});
            }
        });
        TestSupport.idleUntil(() -> result.get() != null);
        if (result.get().length > 1) {
            throw new AssertionError("call failed: " + result.get()[1]);
        }
        @SuppressWarnings("unchecked")
        T data = (T) result.get()[0];
        return data;
    }

    static String scId() {
        return PosApiClient.getInstance().getCashierUser().getDefaultScId();
    }
}
