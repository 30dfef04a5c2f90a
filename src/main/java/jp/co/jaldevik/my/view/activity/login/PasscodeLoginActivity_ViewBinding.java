/*
 * Binds PasscodeLoginActivity's passcodeEdit and errorMessageTxt to their layout views and routes
 * debounced clicks on the ID/password login area to onClickIdPasswordLogin. The clicked view is
 * kept so unbind can remove its listener. unbind clears target first, so a second call throws, and
 * it releases this class's bindings before the base class's.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class PasscodeLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PasscodeLoginActivity target;

  private View idPasswordLoginView;

  public PasscodeLoginActivity_ViewBinding(final PasscodeLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both fields must be filled before onCreate calls setFilters and addTextChangedListener,
    // which is why binding follows setContentView there.
    target.passcodeEdit = Utils.findRequiredViewAsType(source, R.id.passcode_login_passcode_edit, "field 'passcodeEdit'", EditText.class);
    target.errorMessageTxt = Utils.findRequiredViewAsType(source, R.id.passcode_error_message_txt, "field 'errorMessageTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.passcode_login_id_password_layout, "method 'onClickIdPasswordLogin'");
    idPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIdPasswordLogin();
      }
    });
  }

  @Override
  public void unbind() {
    PasscodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passcodeEdit = null;
    target.errorMessageTxt = null;

    idPasswordLoginView.setOnClickListener(null);
    idPasswordLoginView = null;

    super.unbind();
  }
}
