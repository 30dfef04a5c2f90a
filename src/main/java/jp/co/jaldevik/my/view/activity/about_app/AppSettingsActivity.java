/*
 * A settings screen with two notification switches. Each switch sends its new state to the server
 * and stores it locally only after the server accepts it. The screen also shows or hides the
 * notification areas by feature flag and card type, shows the version name, and links to login
 * settings, the user guide and web pages. Both switch listeners share the isUpdating flag and the
 * loadingDialog field; on an API error or a network failure the switch is flipped back and a
 * dialog explains why. Each startActivityForResult call is paired with ActivityStack's
 * onActivityStarted, and each finish with onActivityFinished, including when a child screen
 * returns RESULT_OK in onActivityResult.
 */
package jp.co.jaldevik.my.view.activity.about_app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.SettingsResponse;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.before_top.UserGuideActivity;
import jp.co.jaldevik.my.view.activity.login.SelectLoginActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

import retrofit2.Call;
import retrofit2.Response;

public class AppSettingsActivity extends BaseActivity {
  /**
   * A new dialog is created on each switch change, and onDestroy dismisses whichever one is
   * latest; it stays null until a switch is changed.
   */
  private LoadingDialog loadingDialog;
  private AppConstants.CardType accountType;

  // プッシュ設定の更新中フラグ
  private boolean isUpdating;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_app_settings);
    ButterKnife.bind(this);

    ((TextView)findViewById(R.id.header_title_txt)).setText(R.string.app_settings_screen_name);

    // 明細確定通知スイッチ
    final Switch detailFixedSwitch = (Switch) findViewById(R.id.detail_fixed_switch);
    // The stored state is applied before the listener is attached, so this initial setChecked does
    // not send a request to the server.
    boolean detailFixedOn = LoginPreferences.isDetailFixedPushEnabled(getApplicationContext());
    detailFixedSwitch.setChecked(detailFixedOn);
    detailFixedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The flag is shared with the fraud-detection switch, so only one update request runs at a
        // time across both switches. It also stops the rollback setChecked in the callback from
        // starting a second request, because this listener is re-entered while the flag is still
        // true.
        if (isUpdating) return;
        isUpdating = true;
        loadingDialog = new LoadingDialog(AppSettingsActivity.this);
        loadingDialog.showLoading();

        ApiClient.updatePushSetting(getApplicationContext(), AppConstants.PushType.DETAILS_CONFIRM, isChecked,
                new ApiCallback<SettingsResponse>(new ApiCallback2<SettingsResponse>() {
                  @Override
                  public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
                    SettingsResponse settingsResponse = response.body();
                    loadingDialog.hideLoading();

                    // If the server reports an error, its code picks the dialog and the switch
                    // returns to its previous state; the local preference is left unchanged.
                    if (settingsResponse.hasError()) {
                      showApiError(settingsResponse.error.code);
                      buttonView.setChecked(!isChecked);
                    } else {
                      // The preference is written only after the server accepts the change, so the
                      // stored value follows the server's state.
                      LoginPreferences.setDetailFixedPushEnabled(getApplicationContext(), isChecked);
                      AnalyticsTracker.trackEvent(isChecked ? AnalyticsTracker.AnalyticsEvent.PUSH_STATE_ON : AnalyticsTracker.AnalyticsEvent.PUSH_STATE_OFF, null);
                    }
                    // The flag is cleared last, after any rollback above, so the rollback never
                    // triggers a new request.
                    isUpdating = false;
                  }

                  @Override
                  public void onFailure(Call<SettingsResponse> call, Throwable t) {
                    loadingDialog.hideLoading();
                    DialogHelper.showCommunicationError(AppSettingsActivity.this);
                    // On a network failure the switch is reverted while isUpdating is still true,
                    // so the revert sends no request.
                    buttonView.setChecked(!isChecked);
                    isUpdating = false;
                  }
                }));
      }
    });

    // Marks the settings screen as opened; this runs on every onCreate, including one that later
    // returns early for missing account info.
    LoginPreferences.setAppSettingsOpened(getApplicationContext(), true);

    // 不正検知通知スイッチ
    final Switch detectPushSwitch = (Switch) findViewById(R.id.detect_push_switch);
    boolean detectPushOn = LoginPreferences.isDetectPushEnabled(getApplicationContext());
    detectPushSwitch.setChecked(detectPushOn);
    detectPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Same guard as the detail switch; the flag is shared, so a request in flight on either
        // switch blocks this one.
        if (isUpdating) return;
        isUpdating = true;
        loadingDialog = new LoadingDialog(AppSettingsActivity.this);
        loadingDialog.showLoading();

        ApiClient.updatePushSetting(getApplicationContext(), AppConstants.PushType.FRAUD_DETECTION, isChecked,
                new ApiCallback<SettingsResponse>(new ApiCallback2<SettingsResponse>() {
                  @Override
                  public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
                    SettingsResponse settingsResponse = response.body();
                    loadingDialog.hideLoading();

                    if (settingsResponse.hasError()) {
                      showApiError(settingsResponse.error.code);
                      buttonView.setChecked(!isChecked);
                    } else {
                      // Stored only on success, mirroring the detail switch, and tracked as a
                      // separate pair of analytics events.
                      LoginPreferences.setDetectPushEnabled(getApplicationContext(), isChecked);
                      AnalyticsTracker.trackEvent(isChecked ? AnalyticsTracker.AnalyticsEvent.INVALID_DETECT_PUSH_ON : AnalyticsTracker.AnalyticsEvent.INVALID_DETECT_PUSH_OFF, null);
                    }
                    isUpdating = false;
                  }

                  @Override
                  public void onFailure(Call<SettingsResponse> call, Throwable t) {
                    loadingDialog.hideLoading();
                    DialogHelper.showCommunicationError(AppSettingsActivity.this);
                    buttonView.setChecked(!isChecked);
                    isUpdating = false;
                  }
                }));
      }
    });

    // バージョン情報
    ((TextView)findViewById(R.id.version_info_txt)).setText(StringUtils.getVersionName(getApplicationContext()));

    // 明細確定通知
    MyApplication myApplication = (MyApplication)getApplication();
    // The detail-confirm area is shown only when the application grants the push-details feature
    // flag.
    boolean isShowDetailConfirm = myApplication.hasPermission(new AppConstants.FeatureFlag[]{AppConstants.FeatureFlag.API_SPAP_PUSH_MEISAI});
    findViewById(R.id.detail_confirmed_area).setVisibility(isShowDetailConfirm ? View.VISIBLE : View.GONE);  // 明細確定通知エリア

    // 不正検知通知
    // アカウント情報取得
    AccountInfo.Account.AccountDetail accountDetail = myApplication.getAccountInfo();
    // Without account info onCreate returns here, so the fraud area, the notification section and
    // the cell views keep their layout visibility.
    if (accountDetail == null) return;
    accountType = accountDetail.getCardType();

    boolean isShowFraudDetect = updateFraudDetectArea(accountType);

    // When neither area is shown, the whole notification section is hidden and cell_48 is shown
    // instead of cell_16; otherwise the reverse applies.
    if (!isShowDetailConfirm && !isShowFraudDetect) {
      findViewById(R.id.notify_setting_area).setVisibility(View.GONE);
      findViewById(R.id.cell_48).setVisibility(View.VISIBLE);
      findViewById(R.id.cell_16).setVisibility(View.GONE);
    } else {
      findViewById(R.id.notify_setting_area).setVisibility(View.VISIBLE);
      findViewById(R.id.cell_16).setVisibility(View.VISIBLE);
      findViewById(R.id.cell_48).setVisibility(View.GONE);
    }
  }

  /**
   * Shows or hides the fraud-detection area and returns the same decision, for use in onCreate. It
   * is true only for the six card types listed and false for any other value, including null.
   * Example: WITHDRAWAL gives true.
   */
  public boolean updateFraudDetectArea(AppConstants.CardType accountType) {
    boolean isShowFraudDetect = (accountType == AppConstants.CardType.NORMAL ||
            accountType == AppConstants.CardType.WITHDRAWAL ||
            accountType == AppConstants.CardType.DEBIT_CARD ||
            accountType == AppConstants.CardType.DEBIT_CARD_WITHDRAWAL ||
            accountType == AppConstants.CardType.LARGE_CORPORATION ||
            accountType == AppConstants.CardType.LARGE_CORPORATION_WITHDRAWAL
            ? true : false);
    findViewById(R.id.fraud_detect_area).setVisibility(isShowFraudDetect ? View.VISIBLE : View.GONE);  // 不正検知通知エリア

    return isShowFraudDetect;
  }

  @Override
  public void onResume() {
    super.onResume();

    MyApplication.ProcessState processState = MyApplication.get(getApplicationContext()).getProcessState();
    // The screen view is logged to the server and to analytics, except when the process has just
    // returned to the foreground, so bringing the app back does not count as a new visit.
    if (processState != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
      AppConstants.ScreenId screenId = AppConstants.ScreenId.APP_SETTINGS;
      ApiClient.logScreen(getApplicationContext(), screenId);
      AnalyticsTracker.trackScreen(screenId.getScreenName());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dismisses the last loading dialog, so one still showing when the activity is destroyed does
    // not outlive it.
    InquiryNavigator.dismissLoading(loadingDialog);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1000 is the login-settings request and 1005 is the user-guide request started below. For
    // 1000, a result other than RESULT_OK tells ActivityStack this screen is back on top. For 1001
    // to 1005, only RESULT_OK has an effect, closing this screen too.
    switch (requestCode) {
      case 1000:
        if (resultCode == RESULT_OK) {
          finish();
          ActivityStack.getInstance().onActivityFinished(this);
        } else {
          ActivityStack.getInstance().onActivityReturned(this);
        }
        break;
      case 1001:
      case 1002:
      case 1003:
      case 1004:
      case 1005:
        if (resultCode == RESULT_OK) {
          finish();
          ActivityStack.getInstance().onActivityFinished(this);
        }
        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      // 標準の戻るボタンの処理.
      case KeyEvent.KEYCODE_BACK:
        // Back is fully handled here, finishing and updating ActivityStack; super.onKeyDown is not
        // called for this key.
        finish();
        ActivityStack.getInstance().onActivityFinished(this);
        return false;
    }

    return super.onKeyDown(keyCode, event);
  }
  public static Intent createIntent(final Context context) {
    return new Intent(context, AppSettingsActivity.class);
  }

  @OnClick(R.id.header_close_layout)
  void onClickCloseArea() {
    finish();
    ActivityStack.getInstance().onActivityFinished(this);
  }

  @OnClick(R.id.login_setting_area)
  void onClickLoginSettings() {
    Intent intent = SelectLoginActivity.createIntent(getApplicationContext());
    // The login settings screen is started with request 1000, so its result comes back through
    // onActivityResult.
    startActivityForResult(intent, 1000);
    ActivityStack.getInstance().onActivityStarted(this);
  }

  @OnClick(R.id.how_to_use_app_area)
  void onClickHowToUseApp() {
    // The tap is logged with the tutorial label before the guide opens with request 1005.
    AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.USE_GUIDE_TAP, AnalyticsTracker.AnalyticsTab.TUTORIAL.getLabel());
    Intent i = UserGuideActivity.createIntent(getApplicationContext(), UserGuideActivity.GuideSource.APP_SETTINGS);
    startActivityForResult(i, 1005);
    ActivityStack.getInstance().onActivityStarted(this);
  }

  @OnClick(R.id.help_area)
  void onClickHelpArea() {
    // Logs the same tap event as the guide button, but with the help label, then opens the help
    // web page.
    AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.USE_GUIDE_TAP, AnalyticsTracker.AnalyticsTab.HELP.getLabel());
    InquiryNavigator.openWebPage(this, WebPages.WebPageType.OTHER_SETTING_HELP);
  }

  @OnClick(R.id.service_stop_info_area)
  void onClick() {
    InquiryNavigator.openWebPage(this, WebPages.WebPageType.OTHER_SETTING_STOP_SERVICE);
  }

  @OnClick(R.id.myjcb_user_provision_area)
  void onClickMyJcbUserProvision() {
    InquiryNavigator.openWebPage(this, WebPages.WebPageType.JCB_USER_PROVISION);
  }

  @OnClick(R.id.privacy_policy_area)
  void onClickPrivacyPolicy() {
    InquiryNavigator.openWebPage(this, WebPages.WebPageType.JCB_PRIVACY_POLICY);
  }

  /**
   * Maps a server error code to a dialog. Session-expired and login-system-initialization errors
   * both use the login error dialog and differ only in the final flag. API close and any other
   * code both say the notification could not be set, under a maintenance title or a generic error
   * title.
   */
  private void showApiError(int errorCode) {
    if (errorCode == ApiErrorInfo.ApiErrorCode.APP_VERSION_ERROR.getCode()) {
      // アプリバージョンエラー
      DialogHelper.showAppVersionError(this);
    } else if (errorCode == ApiErrorInfo.ApiErrorCode.NONE_LOGIN_SESSION.getCode()) {
      // セッション切れエラー
      DialogHelper.showLoginError(this, ApiErrorInfo.ApiErrorCode.fromCode(errorCode), false);
    } else if (errorCode == ApiErrorInfo.ApiErrorCode.LOGIN_SYSTEM_INITIALIZATION.getCode()) {
      // ログインシステム初期化エラー
      DialogHelper.showLoginError(this, ApiErrorInfo.ApiErrorCode.fromCode(errorCode), true);
    } else if (errorCode == ApiErrorInfo.ApiErrorCode.API_CLOSE.getCode()) {
      // システムクローズ
      DialogHelper.showErrorDialog(this, getString(R.string.error_maintenance), getString(R.string.app_settings_cannot_set_notification));
    } else {
      // その他エラー
      DialogHelper.showErrorDialog(this, getString(R.string.has_error), getString(R.string.app_settings_cannot_set_notification));
    }
  }
}
