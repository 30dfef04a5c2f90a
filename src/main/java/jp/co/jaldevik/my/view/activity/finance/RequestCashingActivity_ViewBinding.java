/*
 * Attaches debounced click listeners from the header close area, the transfer-service row and the
 * loan-card row to the matching RequestCashingActivity handlers; no activity fields are assigned.
 * Each view is kept so unbind can detach its listener, and unbind throws if it runs a second time.
 */
package jp.co.jaldevik.my.view.activity.finance;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class RequestCashingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value there means the bindings are already released.
   */
  private RequestCashingActivity target;

  private View cashingTransferServiceView;

  private View requestLoancardView;

  private View headerCloseView;

  public RequestCashingActivity_ViewBinding(final RequestCashingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if the id is absent, so all three ids must stay in the layout even though
    // the activity may set the two rows to GONE.
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    headerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashing_transfer_service_layout, "method 'onClickCashingTransferService'");
    cashingTransferServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCashingTransferService();
      }
    });
    view = Utils.findRequiredView(source, R.id.request_loancard_layout, "method 'onClickRequestLoancard'");
    requestLoancardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRequestLoancard();
      }
    });
  }

  @Override
  public void unbind() {
    RequestCashingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching listeners drops the views' references to the activity that each listener captured.
    headerCloseView.setOnClickListener(null);
    headerCloseView = null;
    cashingTransferServiceView.setOnClickListener(null);
    cashingTransferServiceView = null;
    requestLoancardView.setOnClickListener(null);
    requestLoancardView = null;

    super.unbind();
  }
}
