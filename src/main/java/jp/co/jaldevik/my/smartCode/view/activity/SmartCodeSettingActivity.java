/*
 * Settings screen for the code-payment service, with three actions: suspend use, open lock
 * settings, and close. Both action buttons are guarded by isBusy so that a double tap cannot start
 * two flows, and each SettingCallback result clears that flag again. Both actions are first gated
 * by checkUsingLimit, which diverts to the 24-hour limit screen whenever a lock is set. Suspending
 * may require biometric or passcode authentication, started for result; the token it returns is
 * then passed to SmartCodeManager.suspendUse. The presenter created in onCreate is started,
 * stopped and finally released as callbacks and onDestroy arrive.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.ApiError;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppPreferences;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.pay.type.AuthType;
import jp.co.jaldevik.my.pay.type.LockSetting;
import jp.co.jaldevik.my.pay.type.ServiceState;
import jp.co.jaldevik.my.pay.manager.SmartCodeManager;
import jp.co.jaldevik.my.pay.contract.view.SettingCallback;
import jp.co.jaldevik.my.helper.dialog.AccountLinkReleaseNavigator;
import jp.co.jaldevik.my.helper.presenter.AccountLinkReleaseRequester;
import jp.co.jaldevik.my.helper.presenter.PresenterCleaner;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.api.AccountLinkReleaseApi;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.dialog.DialogHelper;

public class SmartCodeSettingActivity extends BaseActivity
        implements SettingCallback {
    /**
     * The enum values are resolved once into constants and compared with the auth-type string
     * stored in preferences.
     */
    private static final String passCodeLockValue = AuthType.PASSCODE.getValue();
    private static final String biometryLockValue = AuthType.BIOMETRY.getValue();
    private static final String unnecessaryLockValue = AuthType.UNNECESSARY.getValue();
    private static final String defaultLockValue = AuthType.DEFAULT.getValue();

    private AccountLinkReleaseRequester presenter;
    /**
     * This is refreshed from preferences in updateStatusText on every resume. If the preference is
     * null, the previous value is kept.
     */
    private String selectedLockType;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    @BindView(R.id.start_code_auth_status)
    TextView mStartCodeAuthStatusTxt;
    @BindView(R.id.header_close_layout)
    RelativeLayout mHeaderScreenBackArea;
    private SmartCodeManager smartCodeManager;
    /**
     * Set when an action starts and cleared by every callback and by onResume. Calling back is
     * what lets the buttons respond again.
     */
    private boolean isBusy;
    /**
     * Passed to the 24-hour limit screen so it knows which button led there.
     */
    private boolean fromLockSetting = false;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SmartCodeSettingActivity.class);
        return intent;
    }

    private void launchAuthentication(boolean useBiometric) {
        Intent intent = useBiometric ?
                SmartCodeBiometricAuthActivity.createIntent(getApplicationContext(), SmartCodeSettingActivity.class.getSimpleName()) : SmartCodePassCodeLockReleaseActivity.createIntent(getApplicationContext(), SmartCodeSettingActivity.class.getSimpleName());
        // Preferences are prepared before the auth screen starts. Its result comes back to
        // onActivityResult under request code 1000.
        AppPreferences.prepareAuthentication(this);
        startActivityForResult(intent, 1000);
        ActivityStack.getInstance().animateModalOpen(this);
    }

    private void updateStatusText() {
        if (AppPreferences.getAuthType(getApplicationContext()) != null) {
            selectedLockType = AppPreferences.getAuthType(getApplicationContext());
        }
        // The text shows "on" unless the type equals UNNECESSARY or DEFAULT. Example: BIOMETRY or
        // PASSCODE show on, UNNECESSARY shows off.
        mStartCodeAuthStatusTxt.setText(getString(!unnecessaryLockValue.equals(selectedLockType)
                && !defaultLockValue.equals(selectedLockType) ?
                R.string.smart_code_lock_setting_on :
                R.string.smart_code_lock_setting_off));
    }

    private void launchUsingLimit() {
        startActivityForResult(SmartCode24HourUsingLimitActivity.createIntent(this, fromLockSetting), 1001);
        ActivityStack.getInstance().animateForward(this);
    }

    private boolean checkUsingLimit() {
        // Any lock value other than NOT_LOCK diverts to the limit screen and returns false, so the
        // caller stops. isBusy then stays true until onResume resets it.
        if (!AppPreferences.getLockSetting(getApplicationContext()).equals(LockSetting.NOT_LOCK.getValue())) {
            launchUsingLimit();
            return false;
        }
        return true;
    }

    @Override
    public void onPassCodeChangeRequested() {
        isBusy = false;
        AccountLinkReleaseNavigator.showPassCodeChangeDialog(this);
    }

    @Override
    public void onResetRequested() {
        // Reset stops the presenter, and refresh starts it again.
        presenter.stop();
    }

    @Override
    public void onReleaseRequested() {
        isBusy = false;
        AccountLinkReleaseNavigator.showReleaseCompletedDialog(this, (dialogInterface, i) -> {
            finish();
            ActivityStack.getInstance().animateClose(this);
        });
        // Storing RELEASE in preferences is what makes the root activity show its pre-auth
        // fragment on its next resume. Smart code is also marked disabled.
        AppPreferences.setServiceStatus(this, ServiceState.RELEASE.getValue());
        AppPreferences.setSmartCodeEnabled(this, false);
    }

    @Override
    public void onRefreshRequested() {
        presenter.start();
    }

    @Override
    public void onBiometryOptionRequested() {
        isBusy = false;
        AccountLinkReleaseNavigator.showBiometryOptionDialog(this);
    }

    @Override
    public void onPassCodeOptionRequested() {
        isBusy = false;
        AccountLinkReleaseNavigator.showPassCodeOptionDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // -1 is RESULT_OK. A cancel, or a result without data, ends the flow without
            // suspending.
            if ((resultCode != -1) || (data == null)) {
                return;
            }
            // The token defaults to the empty string when there are no extras. If the extras lack
            // the key, getString gives null.
            String token = "";
            Bundle extras = data.getExtras();
            if (extras != null) {
                token = extras.getString("token");
            }
            smartCodeManager.suspendUse(token);
        } else if (requestCode == 1001) {
            // When the limit screen finishes with RESULT_OK, this screen closes as well. Other
            // results leave it open.
            if (resultCode == -1) {
                finish();
                ActivityStack.getInstance().animateClose(this);
            }
        }
    }

    @OnClick(R.id.smart_code_suspend_use)
    public void onClick() {
        if (isBusy) {
            return;
        }
        isBusy = true;
        fromLockSetting = false;
        if (checkUsingLimit()) {
            AccountLinkReleaseNavigator.showSuspendConfirmDialog(this, (dialog, which) -> {
                // A biometry lock falls back to the passcode screen when biometrics are disabled
                // in preferences. With no lock, the service is suspended at once with a null
                // token.
                if (biometryLockValue.equals(selectedLockType)) {
                    launchAuthentication(AppPreferences.isBiometricEnabled(this));
                } else if (passCodeLockValue.equals(selectedLockType)) {
                    launchAuthentication(false);
                } else {
                    smartCodeManager.suspendUse((String) null);
                }
            }, (dialogInterface, i) -> isBusy = false);
        }
    }

    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        finish();
        ActivityStack.getInstance().animateClose(this);
    }

    @OnClick(R.id.smart_code_lock_setting)
    void onClickLockSetting() {
        if (isBusy) {
            return;
        }
        isBusy = true;
        fromLockSetting = true;

        // The lock settings screen is started without a result, so isBusy is only cleared by the
        // next onResume.
        if (checkUsingLimit()) {
            startActivity(SmartCodeLockSettingsActivity.newIntent(getApplicationContext()));
            ActivityStack.getInstance().animateForward(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_code_setting);
        ButterKnife.bind(this);
        mHeaderTitleTxt.setText(R.string.smart_code_setting_title);
        mHeaderScreenBackArea.setVisibility(View.VISIBLE);
        // The manager and presenter are created here, before any click can reach them. The
        // presenter is handed to PresenterCleaner in onDestroy.
        smartCodeManager = SmartCodeManager.create(this);
        presenter = new AccountLinkReleaseRequester(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PresenterCleaner.release(presenter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. The screen closes with the modal-close animation, and false
        // is returned so the key is not passed on.
        if (keyCode == 4) {
            finish();
            ActivityStack.getInstance().animateClose(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusText();
        // The screen log and the analytics event are skipped when the app has only returned from
        // the background. They are sent on a normal arrival.
        if (MyApplication.from(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            AccountLinkReleaseApi.sendScreenLog(getApplicationContext(), ScreenName.MYJCB_PAY_SETTING);
            AnalyticsTracker.trackScreen(ScreenName.MYJCB_PAY_SETTING.getLabel());
        }
        // Clearing the flag here re-enables the buttons after returning from any screen this one
        // launched.
        isBusy = false;
    }

    @Override
    public void onLockOptionRequested() {
        isBusy = false;
        AccountLinkReleaseNavigator.showLockOptionDialog(this);
    }

    @Override
    public void onSuspendOptionRequested() {
        isBusy = false;
        AccountLinkReleaseNavigator.showSuspendOptionDialog(this);
    }

    @Override
    public void onAuthResult(ApiErrorInfo.ApiErrorCode errorCode, boolean flag) {
        isBusy = false;
        AccountLinkReleaseNavigator.showApiError(this, errorCode, flag);
    }

    @Override
    public void onNetworkError() {
        isBusy = false;
        DialogHelper.showNetworkErrorDialog(this);
    }

    @Override
    public void onServerError(ApiError apiError) {
        isBusy = false;
        AccountLinkReleaseNavigator.showFailure(this, apiError);
    }
}
