/*
 * Collects a six-digit PIN from an on-screen keypad, lighting one dot per digit. Once six digits
 * are in, it starts the confirmation screen with request code 1000. RESULT_OK from confirmation
 * finishes this screen with RESULT_OK, while RESULT_CANCELED empties the PIN and dots for another
 * try. The fromOtpAuth extra read in onCreate decides the header buttons, whether back closes the
 * screen and which screen name is tracked. Opened from OTP auth, the user can also turn extra
 * authentication off through pinController. The view callbacks save the service state and move to
 * the root screen, show dialogs, or do nothing.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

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

import java.util.Arrays;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.ApiError;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppPreferences;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.helper.dialog.AccountLinkReleaseNavigator;
import jp.co.jaldevik.my.helper.presenter.AccountLinkReleaseRequester;
import jp.co.jaldevik.my.helper.presenter.PresenterCleaner;
import jp.co.jaldevik.my.pay.contract.view.PinSettingConfirmView;
import jp.co.jaldevik.my.pay.manager.PasscodeManager;
import jp.co.jaldevik.my.pay.type.AuthType;
import jp.co.jaldevik.my.pay.type.ServiceState;
import jp.co.jaldevik.my.util.message.ErrorMessages;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.dialog.DialogHelper;

public class SmartCodePINSettingActivity extends BaseActivity implements PinSettingConfirmView {
    @BindView(R.id.pin_setting_message)
    TextView mPinSettingMessage;
    @BindView(R.id.off_add_auth_button)
    TextView mOffAddAuthButton;
    @BindView(R.id.pin_setting_dot_1)
    ImageView mPinSettingDot1;
    @BindView(R.id.pin_setting_dot_2)
    ImageView mPinSettingDot2;
    @BindView(R.id.pin_setting_dot_3)
    ImageView mPinSettingDot3;
    @BindView(R.id.pin_setting_dot_4)
    ImageView mPinSettingDot4;
    @BindView(R.id.pin_setting_dot_5)
    ImageView mPinSettingDot5;
    @BindView(R.id.pin_setting_dot_6)
    ImageView mPinSettingDot6;
    @BindView(R.id.pin_setting_cancel)
    TextView mHeaderCloseText;

    private PasscodeManager pinController;
    /**
     * Digits typed so far; its length is also the index of the next dot to light, from 0 up to 6.
     */
    private String enteredPin = "";
    private boolean actionInProgress;

    private List<ImageView> pinDots;
    /**
     * The position of each id in this list is the digit its key enters.
     */
    private List<Integer> keyIds;

    /**
     * True when the screen was opened from OTP auth, taken from the intent extra.
     */
    private boolean fromOtpAuth;

    private AccountLinkReleaseRequester presenter;

    public static Intent createIntent(Context context, boolean fromOtpAuth) {
        Intent intent = new Intent();
        // This key must match the one read in onCreate; a missing extra reads as false.
        intent.putExtra("isTransitionOtpAuthScreen", fromOtpAuth);
        intent.setClass(context, SmartCodePINSettingActivity.class);
        return intent;
    }

    private void updateHeaderVisibility(boolean fromOtpAuth) {
        // From OTP auth the close text keeps its space but is hidden, and the disable-auth button
        // shows; otherwise the button is removed from the layout (GONE) and the close text shows.
        mHeaderCloseText.setVisibility(fromOtpAuth ? View.INVISIBLE : View.VISIBLE);
        mOffAddAuthButton.setVisibility(fromOtpAuth ? View.VISIBLE : View.GONE);
    }

    private void navigateToRoot(String pinCode) {
        Intent intent;
        if (pinCode != null) {
            // A non-null PIN is passed on to the root screen as its token.
            intent = SmartCodeRootActivity.createIntentWithToken(this, pinCode);
        } else {
            intent = SmartCodeRootActivity.createIntent(this);
        }
        // CLEAR_TOP brings a running root instance forward and closes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        ActivityStack.getInstance().resumeFlow(this);
    }

    private void clearPinDots() {
        for (ImageView dot : pinDots) {
            dot.setSelected(false);
        }
    }

    @Override
    public void showTelephoneDialog() {
        // No callback is given, so the guard is cleared up front rather than on dismissal; the
        // same holds for the other dialogs below that pass none.
        actionInProgress = false;
        AccountLinkReleaseNavigator.showTelephoneDialog(this, null);
    }

    @Override
    public void presenterStart() {
        presenter.start();
    }

    @Override
    public void presenterStop() {
        presenter.stop();
    }

    @Override
    public void showNetworkDialog() {
        actionInProgress = false;
        DialogHelper.showNetworkErrorDialog(this);
    }

    @Override
    public void showCloseDialog() {
        actionInProgress = false;
        // Confirming close goes to the root screen without a PIN.
        AccountLinkReleaseNavigator.showCloseDialog(this, (dialog, which) -> navigateToRoot(null));
    }

    @SuppressWarnings("checkstyle:MagicNumber")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the confirmation screen's result is handled; on cancel the user enters all six
        // digits again.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                enteredPin = "";
                clearPinDots();
            }
        }
    }

    @SuppressWarnings("checkstyle:MagicNumber")
    @OnClick(R.id.pin_setting_cancel)
    void onClickCloseArea() {
        setResult(RESULT_OK);
        finish();
        ActivityStack.getInstance().resumeFlow(this);
    }

    @SuppressWarnings("checkstyle:MagicNumber")
    @OnClick(R.id.off_add_auth_button)
    public void onClickOffAddAuthButton() {
        if (actionInProgress) return;
        // Both dialog buttons clear the guard. Confirming asks pinController to switch to
        // AuthType.UNNECESSARY with no PIN values.
        actionInProgress = true;

        AccountLinkReleaseNavigator.showDisableAuthDialog(this, (dialog, which) -> {
            actionInProgress = false;
            pinController.authenticate(AuthType.UNNECESSARY.getValue(), null, null, false, false);
        }, ((dialog, which) -> actionInProgress = false));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_code_pinsetting);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        fromOtpAuth = intent.getBooleanExtra("isTransitionOtpAuthScreen", false);
        // ヘッダーの変更
        updateHeaderVisibility(fromOtpAuth);

        // List order is digit position, so dot N lights when the Nth digit is entered.
        pinDots = Arrays.asList(
                mPinSettingDot1,
                mPinSettingDot2,
                mPinSettingDot3,
                mPinSettingDot4,
                mPinSettingDot5,
                mPinSettingDot6
        );
        // keyDigit returns the index of the first matching id, so passcode_keyboard_zero yields
        // "0" and passcode_keyboard_three yields "3".
        keyIds =
                Arrays.asList(
                        R.id.passcode_keyboard_zero,
                        R.id.passcode_keyboard_one,
                        R.id.passcode_keyboard_two,
                        R.id.passcode_keyboard_three,
                        R.id.passcode_keyboard_four,
                        R.id.passcode_keyboard_five,
                        R.id.passcode_keyboard_six,
                        R.id.passcode_keyboard_seven,
                        R.id.passcode_keyboard_eight,
                        R.id.passcode_keyboard_nine,
                        R.id.passcode_keyboard_zero);
        presenter = new AccountLinkReleaseRequester(this);
        pinController = PasscodeManager.create(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PresenterCleaner.release(presenter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // From OTP auth, back does nothing. In both cases false is returned without
                // calling super.
                if (!fromOtpAuth){
                    setResult(RESULT_OK);
                    finish();
                    ActivityStack.getInstance().resumeFlow(this);
                }
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        actionInProgress = false;
        // Tracking is skipped on a return from the background. Unlike the OTP screen, it also runs
        // on the first resume, and the screen name depends on fromOtpAuth.
        if (MyApplication
                .from(getApplicationContext())
                .getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            ScreenName screenName = fromOtpAuth ? ScreenName.MYJCB_PAY_PIN_SETTING : ScreenName.MYJCB_PAY_PIN_SETTING_ADD_AUTH;
            pinController.logScreen(getApplicationContext(), screenName);
            AnalyticsTracker.trackScreen(screenName.getScreenName());
        }
    }

    @OnClick({
            R.id.passcode_keyboard_one,
            R.id.passcode_keyboard_two,
            R.id.passcode_keyboard_three,
            R.id.passcode_keyboard_four,
            R.id.passcode_keyboard_five,
            R.id.passcode_keyboard_six,
            R.id.passcode_keyboard_seven,
            R.id.passcode_keyboard_eight,
            R.id.passcode_keyboard_nine,
            R.id.passcode_keyboard_zero
    })
    @SuppressWarnings("checkstyle:MagicNumber")
    void onClickKeyboardNumber(View v) {
        String keyCode = keyDigit(v.getId());
        // With six digits already held, further presses are ignored.
        if (enteredPin.length() > 5) {
            return;
        }
        // Example: with "12" entered, dot index 2 (the third) lights, and a press on the three key
        // makes "123".
        pinDots.get(enteredPin.length()).setSelected(true);
        enteredPin += keyCode;
        // The sixth digit launches confirmation with the full PIN. enteredPin stays full until
        // onActivityResult clears it on cancel.
        if (enteredPin.length() == 6) {
            // PIN再入力画面へ
            Intent intent = SmartCodePINSettingConfirmActivity.newIntent(getApplicationContext(), enteredPin, fromOtpAuth);
            startActivityForResult(intent, 1000);
            ActivityStack.getInstance().startFlow(this);
        }
    }

    @SuppressWarnings("checkstyle:MagicNumber")
    @OnClick(R.id.passcode_keyboard_back)
    void onClickKeyboardBack() {
        // Drops the last digit, then turns off the dot at the new length; "123" becomes "12" and
        // dot index 2 goes dark.
        enteredPin = ErrorMessages.removeLast(enteredPin, 1);
        pinDots.get(enteredPin.length()).setSelected(false);
    }

    private String keyDigit(int id) {
        // Counts positions while scanning keyIds; an id not in the list yields an empty string.
        int digit = 0;
        for (Integer keyId : keyIds) {
            if (keyId == id) return String.valueOf(digit);
            ++digit;
        }
        return "";
    }

    @Override
    public void showPinDialog() {
        actionInProgress = false;
        AccountLinkReleaseNavigator.showPinDialog(this, null);
    }

    @Override
    public void showLockDialog() {
        actionInProgress = false;
        AccountLinkReleaseNavigator.showLockDialog(this, null);
    }

    @Override
    public void onPinSaved(String firstPin, String confirmPin, boolean allowBio) {
        // Records the service as available, with no extra authentication and the passcode flag
        // off, before moving to the root screen with the first PIN as its token.
        AppPreferences.setServiceStatus(getApplicationContext(), ServiceState.SERVICE_AVAILABLE.getValue());
        AppPreferences.setAuthType(getApplicationContext(), AuthType.UNNECESSARY.getValue());
        AppPreferences.setPasscodeRegistered(getApplicationContext(), false);

        // スマートコード画面へ遷移
        navigateToRoot(firstPin);
    }

    @Override
    public void showApiResult(ApiErrorInfo.ApiErrorCode errorCode, boolean isNeedRetry) {
        actionInProgress = false;
        AccountLinkReleaseNavigator.showApiError(this, errorCode, isNeedRetry);
    }

    @Override
    public void showUnknownErrorDialog() {
        actionInProgress = false;
        DialogHelper.showUnknownError(this);
    }

    @Override
    public void showApiError(ApiError apiError) {
        actionInProgress = false;
        AccountLinkReleaseNavigator.showFailure(this, apiError);
    }

    @Override
    public void onPinCompleted() {
    }

    @Override
    public void onPinCancelled(String firstPin, String confirmPin) {
    }
}
