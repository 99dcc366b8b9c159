/*
 * Binds the purchase screen's views into PurchaseFragment fields and later clears them. The
 * constructor resolves eleven views by id under the source view, one of them optional. unbind()
 * nulls the same eleven fields once, and a second unbind() throws.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

/**
 * PurchaseFragment 的 ButterKnife 视图绑定。
 *
 * <p>它把构造时传入的 View 树中的节点注入到 {@link PurchaseFragment} 的对应字段中，
 * 并在 {@link #unbind()} 里把字段置空。</p>
 */
public class PurchaseFragment_ViewBinding implements Unbinder {
  /** 正在被绑定/解绑的 Fragment 实例。 */
  private PurchaseFragment target;

  /** 完成绑定：把每个布局节点注入到 Fragment 对应字段。 */
  public PurchaseFragment_ViewBinding(PurchaseFragment target, View source) {
    // Kept until unbind() so that this same fragment's fields can be cleared there.
    this.target = target;

    // A missing id or a view of another class stops binding with an IllegalStateException that
    // quotes the field description. Fields assigned before that point stay set.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_purchase_store_name, "field 'tvStoreName'", TextView.class);
    target.tabReceive = Utils.findRequiredViewAsType(source, R.id.tab_purchase_receive, "field 'tabReceive'", TextView.class);
    target.tabReturn = Utils.findRequiredViewAsType(source, R.id.tab_purchase_return, "field 'tabReturn'", TextView.class);
    // The search box is the only field bound as an EditText, so the view under this id must be an
    // EditText or a subclass of it.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_purchase_search, "field 'etSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_purchase_search, "field 'btnSearch'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_purchase_refresh, "field 'btnRefresh'", TextView.class);
    target.btnCreateReceive = Utils.findRequiredViewAsType(source, R.id.btn_create_receive, "field 'btnCreateReceive'", TextView.class);
    // Optional: the layout may omit this button, in which case the field is null rather than
    // binding failing.
    target.btnBackToInventory = Utils.findOptionalViewAsType(source, R.id.btn_purchase_back_to_inventory, "field 'btnBackToInventory'", TextView.class);
    target.rvSheets = Utils.findRequiredViewAsType(source, R.id.rv_purchase_sheets, "field 'rvSheets'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_purchase_empty, "field 'tvEmpty'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_purchase_loading, "field 'pbLoading'", ProgressBar.class);
  }

  /** 解绑：把 Fragment 字段置空，释放对视图对象的持有。 */
  @Override
  public void unbind() {
    PurchaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before touching the fragment's fields marks the binding spent, so a
    // repeat call fails at the check above.
    this.target = null;

    // Each field the constructor set is nulled here, the optional button included. Adding a
    // binding above means adding its reset here too.
    target.tvStoreName = null;
    target.tabReceive = null;
    target.tabReturn = null;
    target.etSearch = null;
    target.btnSearch = null;
    target.btnRefresh = null;
    target.btnCreateReceive = null;
    target.btnBackToInventory = null;
    target.rvSheets = null;
    target.tvEmpty = null;
    target.pbLoading = null;
  }
}
