/*
 * Binds SplashActivity's two TextView fields to their layout views when constructed, and clears
 * them on unbind.
 */
package cn.velrelin.ishequ.androidpos;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches the window's decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.tvSplashTip = Utils.findRequiredViewAsType(source, R.id.tv_splash_tip, "field 'tvSplashTip'", TextView.class);
    target.tvSplashCopyright = Utils.findRequiredViewAsType(source, R.id.tv_splash_copyright, "field 'tvSplashCopyright'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Unbinding twice throws, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSplashTip = null;
    target.tvSplashCopyright = null;
  }
}
