/*
 * Callbacks to raise or lower a count at a list position, recalculate price, or delete an item.
 */
package cn.velrelin.ishequ.androidpos.callback;

import android.view.View;

public interface ModifyCountInterface {
    void doIncrease(int position, View view, boolean isChecked);

    void doDecrease(int position, View view, boolean isChecked);

    void calcProductPrice();

    void childDelete(int position);
}
