/*
 * Binds SplashActivity's views: the constructor looks up the required splash_image ImageView in
 * the source view and stores it in the activity's splashImage field. unbind clears that field and
 * the held target before the base binding unbinds, and a second unbind throws
 * IllegalStateException.
 */
package jp.co.jaldevik.my.view.activity.before_top;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

// Generated code from Butter Knife. Do not modify!
public class SplashActivity_ViewBinding extends jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding {
  private SplashActivity target;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    target.splashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'splashImage'", android.widget.ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashImage = null;

    super.unbind();
  }
}
