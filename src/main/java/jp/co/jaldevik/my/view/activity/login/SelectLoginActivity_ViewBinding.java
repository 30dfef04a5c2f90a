/*
 * Connects SelectLoginActivity to its layout. The constructor looks up four views into the
 * activity's fields and attaches click listeners to seven areas, each calling its matching handler
 * method. Each area is kept in a field so that unbind can detach its listener. The listeners are
 * ButterKnife DebouncingOnClickListener instances, which ignore a click arriving right after
 * another. unbind reverses everything and works only once per binding.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class SelectLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses that value to detect a second call.
   */
  private SelectLoginActivity target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View passwordOnlyCheckArea;
  private View passwordOnlyHelpLayout;
  private View autoLoginCheckArea;
  private View autoLoginHelpLayout;
  private View passcodeCheckArea;
  private View passcodeHelpLayout;
  private View loginMethodNextArea;

  public SelectLoginActivity_ViewBinding(SelectLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // If an id is missing from the layout or has the wrong view type, the lookup fails; the quoted
    // string serves only to name the field in that error.
    target.passwordOnlyCheckImg = Utils.findRequiredViewAsType(source, R.id.password_only_check_img, "field 'passwordOnlyCheckImg'", ImageView.class);
    target.autologinCheckImg = Utils.findRequiredViewAsType(source, R.id.autologin_check_img, "field 'autologinCheckImg'", ImageView.class);
    target.passcodeCheckImg = Utils.findRequiredViewAsType(source, R.id.use_passcode_check_img, "field 'passcodeCheckImg'", ImageView.class);
    target.mUsePasscodeCheckText = Utils.findRequiredViewAsType(source, R.id.use_passcode_check_txt, "field 'mUsePasscodeCheckText'", TextView.class);
    // A single local is reused for each clickable view before it is stored in its own field.
    View view;
    view = Utils.findRequiredView(source, R.id.password_only_check_area, "method 'onClickPasswordOnlyCheck'");
    passwordOnlyCheckArea = view;
    // The listener captures the constructor parameter target, not the field. Nulling the field in
    // unbind does not stop it; only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPasswordOnlyCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_only_help_layout, "method 'onClickPasswordOnlyHelp'");
    passwordOnlyHelpLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPasswordOnlyHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.autologin_check_area, "method 'onClickAutoLoginCheck'");
    autoLoginCheckArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAutoLoginCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.autologin_help_layout, "method 'onClickAutoLoginHelp'");
    autoLoginHelpLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAutoLoginHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.use_passcode_check_area, "method 'onClickPasscodeCheck'");
    passcodeCheckArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPasscodeCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.use_passcode_help_layout, "method 'onClickPasscodeHelp'");
    passcodeHelpLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPasscodeHelp();
      }
    });
    // The Next area calls onClickLoginMethoNext, which chooses between the passcode screen and
    // saving or sending the login method.
    view = Utils.findRequiredView(source, R.id.select_login_next_area, "method 'onClickLoginMethoNext'");
    loginMethodNextArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLoginMethoNext();
      }
    });
  }

  @Override
  public void unbind() {
    SelectLoginActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordOnlyCheckImg = null;
    target.autologinCheckImg = null;
    target.passcodeCheckImg = null;
    target.mUsePasscodeCheckText = null;

    // The listeners still reference the activity through the captured parameter, so each one is
    // detached before its field is cleared.
    passwordOnlyCheckArea.setOnClickListener(null);
    passwordOnlyCheckArea = null;
    passwordOnlyHelpLayout.setOnClickListener(null);
    passwordOnlyHelpLayout = null;
    autoLoginCheckArea.setOnClickListener(null);
    autoLoginCheckArea = null;
    autoLoginHelpLayout.setOnClickListener(null);
    autoLoginHelpLayout = null;
    passcodeCheckArea.setOnClickListener(null);
    passcodeCheckArea = null;
    passcodeHelpLayout.setOnClickListener(null);
    passcodeHelpLayout = null;
    loginMethodNextArea.setOnClickListener(null);
    loginMethodNextArea = null;

    // The base class unbind runs last, after this class has released its own views and listeners.
    super.unbind();
  }
}
