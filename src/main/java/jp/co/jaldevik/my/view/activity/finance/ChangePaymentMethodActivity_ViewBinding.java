/*
 * Connects the payment-method change screen's views to its activity and sends taps to the
 * activity's handlers. The constructor looks up each view by id and stores the loading layout, top
 * line and four row layouts into the activity's fields. It attaches debounced listeners to the
 * four rows and to the header close area, keeping its own reference to each tapped view. unbind
 * clears the activity fields, detaches those listeners and then runs the base unbind; it may run
 * only once, because it clears target and a second call throws.
 */
package jp.co.jaldevik.my.view.activity.finance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class ChangePaymentMethodActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind checks it to detect a repeated call.
   */
  private ChangePaymentMethodActivity target;

  /**
   * The five view fields exist only so unbind can detach the click listeners set in the
   * constructor.
   */
  private View settingContentsBalanceInquiryView;

  private View headerCloseView;

  private View useOnetimePaymentView;

  private View changePaymentMonthlyView;

  private View paymentRegistrationChangeView;

  public ChangePaymentMethodActivity_ViewBinding(final ChangePaymentMethodActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view is not a LinearLayout;
    // the quoted text names the field in that error.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.parts_loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.topLine = Utils.findRequiredView(source, R.id.change_payment_top_line, "field 'topLine'");
    View view;
    // A single lookup serves both the field and the click handler, so its description names both
    // in any missing-view error.
    view = Utils.findRequiredView(source, R.id.payment_registration_change_layout, "field 'mPaymentRegistrationChangeLayout' and method 'onClickPaymentRegistrationDelete'");
    target.mPaymentRegistrationChangeLayout = Utils.castView(view, R.id.payment_registration_change_layout, "field 'mPaymentRegistrationChangeLayout'", RelativeLayout.class);
    paymentRegistrationChangeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPaymentRegistrationDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_payment_monthly_layout, "field 'mChangePaymentMonthlyLayout' and method 'onClickChangePaymentMonthly'");
    target.mChangePaymentMonthlyLayout = Utils.castView(view, R.id.change_payment_monthly_layout, "field 'mChangePaymentMonthlyLayout'", RelativeLayout.class);
    changePaymentMonthlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangePaymentMonthly();
      }
    });
    view = Utils.findRequiredView(source, R.id.use_onetime_payment_layout, "field 'mUseOnetimePaymentLayout' and method 'onClickUseOnetimePayment'");
    target.mUseOnetimePaymentLayout = Utils.castView(view, R.id.use_onetime_payment_layout, "field 'mUseOnetimePaymentLayout'", RelativeLayout.class);
    useOnetimePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUseOnetimePayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contents_balance_inquiry_layout, "field 'mSettingContentsBalanceInquiryLayout' and method 'onClickChangeSettingBalanceInquiry'");
    target.mSettingContentsBalanceInquiryLayout = Utils.castView(view, R.id.setting_contents_balance_inquiry_layout, "field 'mSettingContentsBalanceInquiryLayout'", RelativeLayout.class);
    settingContentsBalanceInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangeSettingBalanceInquiry();
      }
    });
    // The close area is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    headerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseArea();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePaymentMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail at the check above.
    this.target = null;

    target.loadingLayout = null;
    target.topLine = null;
    target.mPaymentRegistrationChangeLayout = null;
    target.mChangePaymentMonthlyLayout = null;
    target.mUseOnetimePaymentLayout = null;
    target.mSettingContentsBalanceInquiryLayout = null;

    // Each listener captures the activity, so removing it stops these views from keeping the
    // activity reachable after unbinding.
    paymentRegistrationChangeView.setOnClickListener(null);
    paymentRegistrationChangeView = null;
    changePaymentMonthlyView.setOnClickListener(null);
    changePaymentMonthlyView = null;
    useOnetimePaymentView.setOnClickListener(null);
    useOnetimePaymentView = null;
    settingContentsBalanceInquiryView.setOnClickListener(null);
    settingContentsBalanceInquiryView = null;
    headerCloseView.setOnClickListener(null);
    headerCloseView = null;

    // The base binding is released last, after everything this class set up.
    super.unbind();
  }
}
