/*
 * Binds the list field and the header close area of the cost-details activity. The constructor
 * assigns the ListView into the target's field and routes debounced clicks on the close view to
 * onClickClose. unbind reverses both by nulling the target's field and the listener, and it throws
 * if called a second time.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class LivingCostDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LivingCostDetailsActivity target;
  private View closeView;

  public LivingCostDetailsActivity_ViewBinding(final LivingCostDetailsActivity target, View source) {
    super(target, source);
    this.target = target;
    // findRequiredViewAsType fails if the view is missing or is not a ListView, rather than
    // leaving the field null.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.living_cost_details_list, "field 'mListView'", ListView.class);
    View view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickClose'");
    this.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    LivingCostDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mListView = null;
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    super.unbind();
  }
}
