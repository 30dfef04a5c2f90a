/*
 * Connects ChangeQueryPINActivity's header buttons and menu rows to its handler methods. The
 * constructor finds each required view, keeps it and attaches a debounced listener that calls the
 * activity. unbind() detaches those listeners, clears the fields and then releases the base
 * binding. Binding happens once, and unbind() may run only once after it.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class ChangeQueryPINActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared first in unbind(); the null check on it rejects a repeated unbind.
   */
  private ChangeQueryPINActivity target;

  /**
   * Each View field exists so unbind() can remove the listener set on that view.
   */
  private View backView;

  private View closeView;

  private View changePinView;

  private View billingPinNoticeView;

  private View sevenBankAtmView;

  private View customerInfoInquiryView;

  private View internetNoticeView;

  private View proceduresInternetView;

  public ChangeQueryPINActivity_ViewBinding(final ChangeQueryPINActivity target, View source) {
    // The base binding is set up first with the same source view.
    super(target, source);

    this.target = target;

    View view;
    // Rows that onCreate hides by card type or feature flag are still looked up here. Binding runs
    // in onCreate before the hiding, and hidden views remain in the layout, so a row can be hidden
    // but not removed from the layout.
    view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScreenBack();
      }
    });
    // The close area calls onClickCloseArea, whose name differs from the onClickClose used by the
    // child screens' bindings.
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseArea();
      }
    });
    // Tapping here starts ChangePINActivity under request 1000 through the activity's handler.
    view = Utils.findRequiredView(source, R.id.change_pin_area, "method 'onClickChangePIN'");
    changePinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangePIN();
      }
    });
    view = Utils.findRequiredView(source, R.id.billing_pin_notice_area, "method 'onClickBillingPINNotice'");
    billingPinNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBillingPINNotice();
      }
    });
    // This layout id is separate from seven_bank_atm_layout, which onCreate hides for debit cards.
    view = Utils.findRequiredView(source, R.id.how_to_use_seven_bank_atm_layout, "method 'onClickHowToUseSevenBankAtm'");
    sevenBankAtmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHowToUseSevenBankAtm();
      }
    });
    // The customer-info, internet-notice and procedures rows below all lead to handlers that share
    // request code 1004.
    view = Utils.findRequiredView(source, R.id.customer_info_inquiry_area, "method 'onClickCustomerInfoInquiry'");
    customerInfoInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCustomerInfoInquiry();
      }
    });
    view = Utils.findRequiredView(source, R.id.internet_notice_area, "method 'onClickInternetNotice'");
    internetNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInternetNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.procedures_internet_area, "method 'onClickProceduresInternet'");
    proceduresInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickProceduresInternet();
      }
    });
  }

  @Override
  public void unbind() {
    // Fails fast on a second call rather than hitting the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    changePinView.setOnClickListener(null);
    changePinView = null;
    billingPinNoticeView.setOnClickListener(null);
    billingPinNoticeView = null;
    sevenBankAtmView.setOnClickListener(null);
    sevenBankAtmView = null;
    customerInfoInquiryView.setOnClickListener(null);
    customerInfoInquiryView = null;
    internetNoticeView.setOnClickListener(null);
    internetNoticeView = null;
    proceduresInternetView.setOnClickListener(null);
    proceduresInternetView = null;

    // The base binding is released after this class has cleared its own views.
    super.unbind();
  }
}
