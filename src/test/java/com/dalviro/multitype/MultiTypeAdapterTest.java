/*
 * Checks that MultiTypeAdapter, built with one item view per item class, shows a mixed list by
 * using the view bound to each item's class, and that it rejects an item whose class has none.
 * textItem builds an item view that shows each item in a bare TextView as a prefix plus the item.
 * The test lays the adapter out in a real RecyclerView inside a Robolectric activity, so the
 * adapter's create and bind steps actually run.
 */
package com.dalviro.multitype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviro.holder.BaseHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeAdapterTest {

    /** Shows each item as a TextView with the given prefix. */
    private static <T> AbsItemView<T, BaseHolder> textItem(String prefix) {
        return new AbsItemView<T, BaseHolder>() {
            @Override
            protected BaseHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
                // The holder's root is the TextView itself, so the test can read the bound text
                // straight from the RecyclerView's children.
                return new BaseHolder(new TextView(parent.getContext()));
            }

            @Override
            protected void onBindViewHolder(BaseHolder holder, T item) {
                ((TextView) holder.itemView).setText(prefix + item);
            }
        };
    }

    @Test
    public void eachItemIsBoundByTheBinderOfItsType() {
        // The type witnesses tie each item view to the class it is bound with, so String items get
        // the "title " prefix and Integer items get "count ".
        MultiTypeAdapter adapter = new MultiTypeAdapter.Builder<>()
                .bind(String.class, MultiTypeAdapterTest.<String>textItem("title "))
                .bind(Integer.class, MultiTypeAdapterTest.<Integer>textItem("count "))
                .build();
        adapter.setItems(Arrays.asList("fruit", 3, "drinks"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // A RecyclerView creates and binds children only during layout, so it is measured and laid
        // out at 400 by 400 px; without this step getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);

        assertEquals(3, list.getChildCount());
        assertEquals("title fruit", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("count 3", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("title drinks", ((TextView) list.getChildAt(2)).getText().toString());
        // Positions 0 and 2 both hold Strings, so they must share one view type.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));

        // Double has no bound item view, so asking the view type of the new fourth item must
        // throw.
        adapter.getItems().add(2.5);
        assertThrows(IllegalArgumentException.class, () -> adapter.getItemViewType(3));
    }
}
