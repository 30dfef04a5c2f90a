/*
 * Connects the four clickable areas of OverseasCashingServiceActivity to its click handlers and
 * removes those connections on unbind. The constructor finds each view in source, keeps it in a
 * field and sets a debouncing listener that calls the matching handler on target. unbind reverses
 * this in the same order and then lets the base class release its own bindings.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class OverseasCashingServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind. A null value marks bindings that have already
   * been released.
   */
  private OverseasCashingServiceActivity target;

  private View viewHeaderCloseLayout;

  private View viewHeaderScreenBackArea;

  private View viewForgetPinArea;

  private View viewHowToUseOverseasAtmArea;

  public OverseasCashingServiceActivity_ViewBinding(final OverseasCashingServiceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the string names the handler in
    // that error message.
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickClose'");
    viewHeaderCloseLayout = view;
    // The debouncing listener ignores a click that arrives immediately after another, so a double
    // tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
    viewHeaderScreenBackArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScreenBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pin_area, "method 'onClickForgetPinArea'");
    viewForgetPinArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgetPinArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.how_to_use_overseas_atm_area, "method 'onClickHowToUseOverseasATMArea'");
    viewHowToUseOverseasAtmArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHowToUseOverseasATMArea();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here instead of failing later on the views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous class's reference to target, so a view that
    // outlives the activity does not keep it alive.
    viewHeaderCloseLayout.setOnClickListener(null);
    viewHeaderCloseLayout = null;
    viewHeaderScreenBackArea.setOnClickListener(null);
    viewHeaderScreenBackArea = null;
    viewForgetPinArea.setOnClickListener(null);
    viewForgetPinArea = null;
    viewHowToUseOverseasAtmArea.setOnClickListener(null);
    viewHowToUseOverseasAtmArea = null;

    // super.unbind runs last and releases the base class bindings.
    super.unbind();
  }
}
