/*
 * Binds the fragment's four view fields from the inflated layout by id. Each view is required and
 * checked against its expected type, so a missing or mistyped view fails when binding. unbind,
 * which the fragment calls from onDestroyView, nulls every field and drops the target, so calling
 * it twice throws IllegalStateException.
 */
package jp.co.jaldevik.my.third.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

public class LivingCostGraphFragment_ViewBinding implements Unbinder {
  private LivingCostGraphFragment target;

  public LivingCostGraphFragment_ViewBinding(LivingCostGraphFragment target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.parts_loading_layout, "field 'mLoadingLayout'", LinearLayout.class);
    target.mGraphNoDataTextView = Utils.findRequiredViewAsType(source, R.id.living_cost_graph_no_data, "field 'mGraphNoDataTextView'", TextView.class);
    target.mGraphListView = Utils.findRequiredViewAsType(source, R.id.living_cost_graph_list, "field 'mGraphListView'", ListView.class);
    target.mLivingGraphBackground = Utils.findRequiredViewAsType(source, R.id.living_graph_background, "field 'mLivingGraphBackground'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LivingCostGraphFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mGraphNoDataTextView = null;
    target.mGraphListView = null;
    target.mLivingGraphBackground = null;
  }
}
