/*
 * Binds the pack-management screen's views into PackManageFragment fields and releases them again.
 * The constructor resolves eight views by id under the source view, and unbind() nulls the same
 * eight fields and can run only once.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

/**
 * PackManageFragment 的 ButterKnife 视图绑定。
 *
 * <p>它把构造时传入的 View 树中的节点注入到 {@link PackManageFragment} 的对应字段中，
 * 并在 {@link #unbind()} 里把字段置空。</p>
 */
public class PackManageFragment_ViewBinding implements Unbinder {
  /** 正在被绑定/解绑的 Fragment 实例。 */
  private PackManageFragment target;

  /** 完成绑定：把每个布局节点注入到 Fragment 对应字段。 */
  public PackManageFragment_ViewBinding(PackManageFragment target, View source) {
    // Stored first so that unbind() can later find the fragment; it stays non-null until then.
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_pack_store_name, "field 'tvStoreName'", TextView.class);
    target.tabProducts = Utils.findRequiredViewAsType(source, R.id.tab_pack_products, "field 'tabProducts'", TextView.class);
    target.tabLogs = Utils.findRequiredViewAsType(source, R.id.tab_pack_logs, "field 'tabLogs'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_pack_refresh, "field 'btnRefresh'", TextView.class);
    // The only optional lookup here: if the layout lacks this id, the field becomes null instead
    // of an exception being thrown, so callers must check it.
    target.btnBackToInventory = Utils.findOptionalViewAsType(source, R.id.btn_pack_back_to_inventory, "field 'btnBackToInventory'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_pack_list, "field 'rvList'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_pack_empty, "field 'tvEmpty'", TextView.class);
    // The loading indicator must be a ProgressBar, and any other view under this id makes the type
    // check throw.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_pack_loading, "field 'pbLoading'", ProgressBar.class);
  }

  /** 解绑：把 Fragment 字段置空，释放对视图对象的持有。 */
  @Override
  public void unbind() {
    PackManageFragment target = this.target;
    // A second call throws, because the reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tabProducts = null;
    target.tabLogs = null;
    target.btnRefresh = null;
    target.btnBackToInventory = null;
    target.rvList = null;
    target.tvEmpty = null;
    target.pbLoading = null;
  }
}
