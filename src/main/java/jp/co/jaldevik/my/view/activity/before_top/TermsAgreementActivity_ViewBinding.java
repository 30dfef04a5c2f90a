/*
 * Binds the use-app button of TermsAgreementActivity to onClickUseApp through a debounced listener
 * and keeps the view in view2131166570. unbind uses that field to remove the listener. A second
 * unbind throws IllegalStateException because target is set to null on the first call.
 */
package jp.co.jaldevik.my.view.activity.before_top;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class TermsAgreementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TermsAgreementActivity target;

  private View view2131166570;

  public TermsAgreementActivity_ViewBinding(final TermsAgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout has no use_app_button.
    view = Utils.findRequiredView(source, R.id.use_app_button, "method 'onClickUseApp'");
    view2131166570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUseApp();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131166570.setOnClickListener(null);
    view2131166570 = null;

    super.unbind();
  }
}
