/*
 * Binds PointRootActivity's mViewPager field to the point_pager view after the base bindings, and
 * nulls the field on unbind; a second unbind throws IllegalStateException.
 */
package jp.co.jaldevik.my.view.activity.point;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseRootActivity_ViewBinding;

public class PointRootActivity_ViewBinding extends BaseRootActivity_ViewBinding {
  private PointRootActivity target;

  public PointRootActivity_ViewBinding(PointRootActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing from the layout or the view is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.point_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PointRootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is cleared before the base unbind runs.
    target.mViewPager = null;

    super.unbind();
  }
}
