/*
 * Binds the adapter's loading layout field from a source view by id, failing if that view is
 * missing or is not a LinearLayout. unbind clears the field and drops the target, so a second call
 * throws IllegalStateException.
 */
package jp.co.jaldevik.my.third.view.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

public class LivingCostDetailsListAdapter_ViewBinding implements Unbinder {
  private LivingCostDetailsListAdapter target;

  public LivingCostDetailsListAdapter_ViewBinding(LivingCostDetailsListAdapter target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.parts_loading_layout, "field 'mLoadingLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LivingCostDetailsListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
  }
}
