/*
 * Connects ChangePINActivity's back, close, phone-number and information-center rows to its
 * handler methods. The constructor finds each required view and attaches a debounced listener that
 * forwards to the activity. unbind() removes the listeners, clears the fields and then releases
 * the base binding. unbind() may be called only once after construction.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class ChangePINActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null at the start of unbind(); a null value marks the binding as already released.
   */
  private ChangePINActivity target;

  /**
   * View fields exist only so unbind() can detach their listeners.
   */
  private View backView;

  private View closeView;

  private View tokyoAreaView;

  private View osakaAreaView;

  private View otherPhoneAreaView;

  private View informationCenterView;

  public ChangePINActivity_ViewBinding(final ChangePINActivity target, View source) {
    // The base binding receives the same target and source first.
    super(target, source);

    this.target = target;

    View view;
    // Views that onCreate later hides are still bound, because hiding with GONE keeps them in the
    // layout and findRequiredView still finds them.
    view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScreenBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pin_smart_phone_mobile_phone_tokyo_area, "method 'onClickMobilePhoneTokyo'");
    tokyoAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMobilePhoneTokyo();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pin_smart_phone_mobile_phone_osaka_area, "method 'onClickSmartPhoneMobilePhoneOsaka'");
    osakaAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSmartPhoneMobilePhoneOsaka();
      }
    });
    // This row's handler is empty, but attaching a listener makes the view clickable, so taps on
    // it are consumed here.
    view = Utils.findRequiredView(source, R.id.excepting_change_pin_smart_phone_mobile_phone_area, "method 'onClickOtherSmartPhoneMobilePhone'");
    otherPhoneAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOtherSmartPhoneMobilePhone();
      }
    });
    // The cell id differs from the layout id that onCreate hides for debit cards. Both must exist
    // in the layout for this lookup and for that hiding to work.
    view = Utils.findRequiredView(source, R.id.change_pin_jcb_information_center_cell, "method 'onClickJcbInfomationCenterLayout'");
    informationCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickJcbInfomationCenterLayout();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind() twice throws instead of dereferencing the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    tokyoAreaView.setOnClickListener(null);
    tokyoAreaView = null;
    osakaAreaView.setOnClickListener(null);
    osakaAreaView = null;
    otherPhoneAreaView.setOnClickListener(null);
    otherPhoneAreaView = null;
    informationCenterView.setOnClickListener(null);
    informationCenterView = null;

    // The base class is released after this class's own views.
    super.unbind();
  }
}
