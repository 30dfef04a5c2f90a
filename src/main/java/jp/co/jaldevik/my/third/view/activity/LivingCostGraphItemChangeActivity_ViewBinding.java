/*
 * Binds the done and cancel controls and the sortable list of the graph item change activity. The
 * constructor fetches the list as a SortableListView and finds the done view once. That one view
 * serves both as the target's mChangeDone TextView and as the click source for onClickDone. Cancel
 * clicks go to onClickCancel. unbind nulls the target's fields, detaches both listeners and then
 * unbinds the superclass; a second call throws.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;
import jp.co.jaldevik.my.view.custom.SortableListView;

public class LivingCostGraphItemChangeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LivingCostGraphItemChangeActivity target;
  private View doneView;
  private View cancelView;

  public LivingCostGraphItemChangeActivity_ViewBinding(final LivingCostGraphItemChangeActivity target, View source) {
    super(target, source);
    this.target = target;
    target.mChangeListView = Utils.findRequiredViewAsType(source, R.id.living_cost_item_change_list, "field 'mChangeListView'", SortableListView.class);
    // The description names both the field and the method, so a lookup failure message points at
    // both uses of this id.
    View view = Utils.findRequiredView(source, R.id.living_cost_item_change_done, "field 'mChangeDone' and method 'onClickDone'");
    // castView type-checks the view already found rather than looking it up again, so the field
    // and the click listener share one View instance.
    target.mChangeDone = Utils.castView(view, R.id.living_cost_item_change_done, "field 'mChangeDone'", TextView.class);
    this.doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.living_cost_item_change_cancel, "method 'onClickCancel'");
    this.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    LivingCostGraphItemChangeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mChangeListView = null;
    target.mChangeDone = null;
    this.doneView.setOnClickListener(null);
    this.doneView = null;
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
    super.unbind();
  }
}
