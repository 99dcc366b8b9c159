/*
 * Fills the eight ButterKnife-annotated view fields of LoginActivity from its layout and clears
 * them again on unbind. The one-argument constructor searches from the window's decor view, and
 * the two-argument constructor does the lookups. A lookup throws if its id is missing or its view
 * has the wrong class. unbind must be called only once per binding.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

import com.xw.repo.XEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the search root, so every view in the activity's content layout can
    // be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.login_btn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login_btn'", Button.class);
    target.account_et = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'account_et'", XEditText.class);
    target.input_pwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'input_pwd'", XEditText.class);
    target.remember_pwd = Utils.findRequiredViewAsType(source, R.id.remember_pwd, "field 'remember_pwd'", AppCompatCheckBox.class);
    target.auto_ogon = Utils.findRequiredViewAsType(source, R.id.auto_ogon, "field 'auto_ogon'", AppCompatCheckBox.class);
    // Fetched as a plain View without a type check, because LoginActivity only sets a click
    // listener on it.
    target.btn_server_setting = Utils.findRequiredView(source, R.id.btn_server_setting, "field 'btn_server_setting'");
    target.tv_current_server_url = Utils.findRequiredViewAsType(source, R.id.tv_current_server_url, "field 'tv_current_server_url'", TextView.class);
    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target before the fields makes a second unbind throw rather than repeat silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_btn = null;
    target.account_et = null;
    target.input_pwd = null;
    target.remember_pwd = null;
    target.auto_ogon = null;
    target.btn_server_setting = null;
    target.tv_current_server_url = null;
    target.tv_app_version = null;
  }
}
