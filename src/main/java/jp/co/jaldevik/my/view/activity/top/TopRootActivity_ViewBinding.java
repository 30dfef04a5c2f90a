/*
 * Fills TopRootActivity's two bound view fields from a root view and clears them again on unbind,
 * chaining to the base binding for inherited views.
 */
package jp.co.jaldevik.my.view.activity.top;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseRootActivity_ViewBinding;
import jp.co.jaldevik.my.view.custom.swipeControlViewPager.SwipeControlViewPager;

public class TopRootActivity_ViewBinding extends BaseRootActivity_ViewBinding {
  private TopRootActivity target;

  public TopRootActivity_ViewBinding(TopRootActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", SwipeControlViewPager.class);
    target.mMainNavigationBarLayout = Utils.findRequiredViewAsType(source, R.id.mainnavigation_bar_base_area, "field 'mMainNavigationBarLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopRootActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMainNavigationBarLayout = null;

    super.unbind();
  }
}
