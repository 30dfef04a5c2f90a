/*
 * Connects GpayMainCardActivity's confirm button and header close area to its click handlers, and
 * detaches them again in unbind.
 */
package jp.co.jaldevik.my.view.activity.google_pay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public class GpayMainCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GpayMainCardActivity target;

  private View viewGoToGooglePay;

  private View viewCloseArea;

  public GpayMainCardActivity_ViewBinding(final GpayMainCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id; the text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.google_pay_to_confirm, "method \'onClickGoToGooglePay\'");
    viewGoToGooglePay = view;
    // The debouncing listener drops extra clicks that come in quick succession, so one tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoToGooglePay();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method \'onClickCloseArea\'");
    viewCloseArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseArea();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners stops any further clicks from reaching the activity.
    viewGoToGooglePay.setOnClickListener(null);
    viewGoToGooglePay = null;
    viewCloseArea.setOnClickListener(null);
    viewCloseArea = null;

    super.unbind();
  }
}
