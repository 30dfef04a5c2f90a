/*
 * Binds the notice activity's header close area to onClickClose through a debounced listener,
 * keeping the view only so that unbind can detach it. unbind clears the target and the listener,
 * then unbinds the superclass. Calling it once the target is already null throws
 * IllegalStateException.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class LivingCostNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LivingCostNoticeActivity target;
  private View closeView;

  public LivingCostNoticeActivity_ViewBinding(final LivingCostNoticeActivity target, View source) {
    super(target, source);
    this.target = target;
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
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    super.unbind();
  }
}
