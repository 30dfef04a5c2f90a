/*
 * Lets a user pick a login method: password only, automatic login or passcode. The three check
 * images act as mutually exclusive choices, and their selected state is the only record of which
 * one is chosen. On Next, choosing passcode opens CydeNixActivity for a result under request code
 * 1000, and that result is handled in onActivityResult. Any other choice is either saved locally
 * or, when the account's autoLoginEnabled flag is false, first sent to the server through
 * submitLoginMethod. In every path, AuthFlowHelper.proceed continues the flow with a loading
 * dialog. The progress field holds the dialog shared with the API callback and is closed in
 * onDestroy.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.LoginSettingResponse;
import jp.co.jaldevik.my.common.AccountStatusUpdater;
import jp.co.jaldevik.my.common.AnalyticsLogger;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.common.AnnotationModalActivity;
import jp.co.jaldevik.my.view.helper.AuthFlowHelper;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

import retrofit2.Call;
import retrofit2.Response;

public class SelectLoginActivity extends BaseActivity {

  /**
   * The selected state of these three images is what onClickLoginMethoNext reads. Exactly one of
   * them is selected after setupViews or after any check handler runs.
   */
  @BindView(R.id.password_only_check_img)
  ImageView passwordOnlyCheckImg;
  @BindView(R.id.autologin_check_img)
  ImageView autologinCheckImg;
  @BindView(R.id.use_passcode_check_img)
  ImageView passcodeCheckImg;
  @BindView(R.id.use_passcode_check_txt)
  TextView mUsePasscodeCheckText;

  /**
   * Set only by onClickLoginMethoNext and submitLoginMethod. It is read by the API callback and
   * closed in onDestroy. The dialogs created in onActivityResult are locals and are never stored
   * here.
   */
  private LoadingDialog progress;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_login);
    // Binding must run before setupViews, which writes to the bound text view and images.
    ButterKnife.bind(this);
    setupViews();
  }

  private void setupViews() {
    TextView titleTxt = (TextView) findViewById(R.id.header_title_txt);
    titleTxt.setText(getString(R.string.select_login_screen_name));
    findViewById(R.id.header_close_layout).setVisibility(View.INVISIBLE);

    String passcodeCheckText;
    // The label mentions fingerprint only when StringUtils reports it available on this device.
    if (StringUtils.isFingerprintAvailable(this)) {
      passcodeCheckText = getString(R.string.use_passcode_and_fingerprint);
    } else {
      passcodeCheckText = getString(R.string.use_passcode);
    }

    mUsePasscodeCheckText.setText(passcodeCheckText);
    // Starts with password only chosen, so a selection always exists when Next is pressed.
    onClickPasswordOnlyCheck();
  }

  @Override
  public void onResume() {
    super.onResume();
    MyApplication app = MyApplication.getInstance(getApplicationContext());
    // Logging is skipped only in the RETURNED_TO_FOREGROUND state. Coming back from background is
    // therefore not logged as a new view, while any other state logs to both ApiClient and
    // AnalyticsTracker.
    if (app.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {

      AppConstants.ScreenId screenId = AppConstants.ScreenId.SELECT_LOGIN;
      ApiClient.logScreen(this.getApplicationContext(), screenId);
      AnalyticsTracker.trackScreen(screenId.getScreenName());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // progress is still null if Next never created a dialog. Only the dialog stored in the field
    // is passed here.
    InquiryNavigator.closeLoading(progress);
  }

  // The back key is ignored on this screen.
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        return false;

      default:
        break;
    }
    // Keys other than back fall through to the base handling.
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 1000: returning from the passcode setting screen
    if (requestCode == 1000) {

      // RESULT_OK and RESULT_CANCELED both show a new loading dialog and continue with
      // AuthFlowHelper.proceed. Any other result code for request 1000 does nothing.
      if (resultCode == RESULT_OK) {
        LoadingDialog progress = new LoadingDialog(this);
        progress.show();
        AuthFlowHelper.proceed(this, progress);

      } else if (resultCode == RESULT_CANCELED) {
        LoadingDialog progress = new LoadingDialog(this);
        progress.show();
        AuthFlowHelper.proceed(this, progress);
      }
    }
  }

  /**
   * Builds the intent that opens this screen; it carries no extras.
   */
  public static Intent createIntent(Context context) {
    return new Intent(context, SelectLoginActivity.class);
  }

  @OnClick(R.id.password_only_check_area)
  void onClickPasswordOnlyCheck() {
    // The chosen image is marked selected and given the on drawable, and the other two are
    // cleared. Only the selected flag drives the Next logic; the drawable just shows it.
    passwordOnlyCheckImg.setSelected(true);
    passwordOnlyCheckImg.setImageResource(R.drawable.check_blue_on);
    autologinCheckImg.setSelected(false);
    passcodeCheckImg.setSelected(false);
    autologinCheckImg.setImageResource(R.drawable.check_blue_off);
    passcodeCheckImg.setImageResource(R.drawable.check_blue_off);
  }

  @OnClick(R.id.password_only_help_layout)
  void onClickPasswordOnlyHelp() {
    // Opens the explanation modal for the password-only option, then pushes this activity on
    // ActivityStack.
    startActivity(
        AnnotationModalActivity.createIntent(
            getApplicationContext(),
            AnnotationModalActivity.ModalScreenType.ABOUT_LOGIN_METHOD_PASSWORD_ONLY));
    ActivityStack.getInstance().push(this);
  }

  @OnClick(R.id.autologin_check_area)
  void onClickAutoLoginCheck() {
    // Same exclusive pattern as onClickPasswordOnlyCheck, with auto login as the chosen option.
    autologinCheckImg.setSelected(true);
    autologinCheckImg.setImageResource(R.drawable.check_blue_on);
    passwordOnlyCheckImg.setSelected(false);
    passcodeCheckImg.setSelected(false);
    passwordOnlyCheckImg.setImageResource(R.drawable.check_blue_off);
    passcodeCheckImg.setImageResource(R.drawable.check_blue_off);
  }

  @OnClick(R.id.autologin_help_layout)
  void onClickAutoLoginHelp() {
    startActivity(
        AnnotationModalActivity.createIntent(
            getApplicationContext(),
            AnnotationModalActivity.ModalScreenType.ABOUT_LOGIN_METHOD_AUTOLOGIN));
    ActivityStack.getInstance().push(this);
  }

  @OnClick(R.id.use_passcode_check_area)
  void onClickPasscodeCheck() {
    // Same exclusive pattern, with passcode chosen. This is the only image that sends Next to
    // CydeNixActivity.
    passcodeCheckImg.setSelected(true);
    passcodeCheckImg.setImageResource(R.drawable.check_blue_on);
    passwordOnlyCheckImg.setSelected(false);
    autologinCheckImg.setSelected(false);
    passwordOnlyCheckImg.setImageResource(R.drawable.check_blue_off);
    autologinCheckImg.setImageResource(R.drawable.check_blue_off);
  }

  @OnClick(R.id.use_passcode_help_layout)
  void onClickPasscodeHelp() {
    startActivity(
        AnnotationModalActivity.createIntent(
            getApplicationContext(),
            AnnotationModalActivity.ModalScreenType.ABOUT_LOGIN_METHOD_PASSCODE));
    ActivityStack.getInstance().push(this);
  }

  @OnClick(R.id.select_login_next_area)
  void onClickLoginMethoNext() {
    // Passcode is checked first; since only one image is ever selected, the order only matters for
    // readability.
    boolean selectPasscode = passcodeCheckImg.isSelected();
    if (selectPasscode) {
      // The true argument is passed to CydeNixActivity as is. Its result comes back through
      // onActivityResult under request code 1000, and this activity is removed from ActivityStack
      // rather than pushed.
      Intent intent = CydeNixActivity.createIntent(getApplicationContext(), true);
      startActivityForResult(intent, 1000);
      ActivityStack.getInstance().remove(this);
    } else {
      MyApplication app = MyApplication.getInstance(getApplicationContext());

      // When the cached account already allows auto login, the choice is saved locally and no
      // server call is made.
      boolean canAutoLogin = app.getApiAccount().account.autoLoginEnabled;
      if (canAutoLogin) {
        // Any non-passcode choice that is not password only maps to AUTO_LOGIN. For example, with
        // autologinCheckImg selected, passwordOnlyCheckImg.isSelected() is false, so AUTO_LOGIN's
        // key is saved.
        AppConstants.LoginMethod loginMethod = (passwordOnlyCheckImg.isSelected())
            ? AppConstants.LoginMethod.PASSWORD_ONLY
            : AppConstants.LoginMethod.AUTO_LOGIN;
        LoginPreferences.saveLoginMethod(getApplicationContext(), loginMethod.getKey());
        progress = new LoadingDialog(this);
        progress.show();
        AuthFlowHelper.proceed(this, progress);
      } else {
        submitLoginMethod();
      }
    }
  }

  /**
   * Sends the chosen method to the server and saves it locally only after a response without an
   * error. Error responses and request failures never call saveLoginMethod.
   */
  private void submitLoginMethod() {
    progress = new LoadingDialog(this);
    progress.show();
    // method is used inside the anonymous callback, so it must stay effectively final.
    AppConstants.LoginMethod method = (passwordOnlyCheckImg.isSelected())
        ? AppConstants.LoginMethod.PASSWORD_ONLY
        : AppConstants.LoginMethod.AUTO_LOGIN;

    ApiClient.requestLoginSetting(
        getApplicationContext(),
        method,
        new ApiCallback<LoginSettingResponse>(new ApiCallback2<LoginSettingResponse>() {
          @Override
          public void onSuccess(final Call<LoginSettingResponse> call,
              Response<LoginSettingResponse> response) {
            LoginSettingResponse entity = response.body();
            // An error response dismisses the dialog and shows one dialog chosen by the error
            // code. The two login session cases differ only in the boolean passed to
            // showLoginSessionError.
            if (entity.hasError()) {
              progress.dismiss();
              switch (entity.error.getErrorCode()) {
                case NONE_LOGIN_SESSION:
                  DialogHelper.showLoginSessionError(SelectLoginActivity.this,
                      entity.error.getErrorCode(), false);
                  break;
                case LOGIN_SYSTEM_INITIALIZATION:
                  DialogHelper.showLoginSessionError(SelectLoginActivity.this,
                      entity.error.getErrorCode(), true);
                  break;
                case API_CLOSE:
                  DialogHelper.showApiClose(SelectLoginActivity.this);
                  break;
                case APP_VERSION_ERROR:
                  DialogHelper.showAppVersionError(SelectLoginActivity.this);
                  break;
                default:
                  DialogHelper.showUnknownError(SelectLoginActivity.this);
                  break;
              }
            } else {
              LoginPreferences.saveLoginMethod(
                  getApplicationContext(),
                  method.getKey());

              // The event arguments are passed as literals, with the method's label as the last
              // value.
              AnalyticsLogger.logEvent(
                  "C003",
                  "SelectLoginActivity",
                  "updateLoginKubun",
                  "1",
                  "ログイン方式設定API_ログイン方式区分",
                  method.getLabel());

              // The account status is rewritten only when the response flags it as updated, and
              // before the flow continues.
              if (entity.isStatusUpdated()) {
                String newAccountStatus = entity.data.accountStatus;
                AccountStatusUpdater.update(method, newAccountStatus, getApplicationContext());
              }

              // On success the dialog is not dismissed here; it is handed to
              // AuthFlowHelper.proceed along with this activity.
              AuthFlowHelper.proceed(SelectLoginActivity.this, progress);
            }
          }

          @Override
          public void onFailure(final Call<LoginSettingResponse> call, final Throwable t) {
            // A failed request dismisses the dialog, shows the network error dialog and saves
            // nothing.
            progress.dismiss();
            DialogHelper.showNetworkError(SelectLoginActivity.this);
          }
        }));
  }

}
