/*
 * Presents a six-digit passcode keypad. Each tapped digit is appended to enteredPasscode and
 * lights one dot, and the full code goes to PasscodeManager2 for verification with a
 * PasscodeRequest built from the transitionScreen extra. The PasscodeLockView callbacks
 * implemented here handle the outcomes. A verified code opens the root screen, returns a token
 * result, or opens the PIN setting screen, depending on the ScreenTarget. Each failure callback
 * reports the problem and then clears the entered digits. The extras transitionScreen,
 * fromBiometricActivity and changeAddAuthOn steer these branches, and the
 * AccountLinkReleaseRequester created in onCreate is released in onDestroy.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.app.Activity;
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
import jp.co.jaldevik.my.helper.dialog.AccountLinkReleaseNavigator;
import jp.co.jaldevik.my.helper.presenter.AccountLinkReleaseRequester;
import jp.co.jaldevik.my.helper.presenter.PresenterCleaner;
import jp.co.jaldevik.my.passcode.common.PasscodeRequest;
import jp.co.jaldevik.my.passcode.common.ScreenTarget;
import jp.co.jaldevik.my.passcode.manager.PasscodeManager2;
import jp.co.jaldevik.my.passcode.ui.view.PasscodeLockView;
import jp.co.jaldevik.my.pay.type.AuthType;
import jp.co.jaldevik.my.util.message.ErrorMessages;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.dialog.DialogHelper;

//SmartCode用
public class SmartCodePassCodeLockReleaseActivity extends BaseActivity implements PasscodeLockView {

    private AccountLinkReleaseRequester presenter;
    private PasscodeManager2 passcodeManager;
    /**
     * Digits typed so far, at most six, kept in step with the selected dots; clearInput empties
     * it.
     */
    private String enteredPasscode = "";
    /**
     * Application instance, used here only for setUnlocked.
     */
    MyApplication app = (MyApplication) MyApplication.getInstance();

    /**
     * Filled in onCreate in order dot 1 to dot 6, so a dot's index equals the number of digits
     * typed before it.
     */
    private List<ImageView> dotViews;
    /**
     * Key ids ordered so that each position equals that key's digit.
     */
    private List<Integer> keyIds;
    /**
     * Raw transitionScreen extra. It stays null when the extra is absent and is passed unchanged
     * to ScreenTarget.fromValue and PasscodeRequest.from.
     */
    private String transitionScreen;

    @BindView(R.id.lock_release_dot_1)
    ImageView mLockReleaseDot1;

    @BindView(R.id.lock_release_dot_2)
    ImageView mLockReleaseDot2;

    @BindView(R.id.lock_release_dot_3)
    ImageView mLockReleaseDot3;

    @BindView(R.id.lock_release_dot_4)
    ImageView mLockReleaseDot4;

    @BindView(R.id.lock_release_dot_5)
    ImageView mLockReleaseDot5;

    @BindView(R.id.lock_release_dot_6)
    ImageView mLockReleaseDot6;

    @BindView(R.id.lock_release_error_message)
    TextView mLockReleaseErrorMessage;

    /**
     * SmartCodePassCodeLockReleaseActivityを起動するためのIntentを作成する。
     *
     * @param context         Context
     * @param transitionScreen 遷移先画面
     * @return Intent
     */
    public static Intent createIntent(Context context, String transitionScreen) {
        Intent intent = new Intent();
        // This key must match the one read back in onCreate.
        intent.putExtra("transitionScreen", transitionScreen);
        intent.setClass(context, SmartCodePassCodeLockReleaseActivity.class);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks up the required
        // views in it and throws if any is missing.
        setContentView(R.layout.activity_smart_code_pass_code_lock_release);

        ButterKnife.bind(this);

        if (getIntent().getStringExtra("transitionScreen") != null) {
            transitionScreen = getIntent().getStringExtra("transitionScreen");
        }

        // Built after binding, so the list holds the bound views and not nulls.
        dotViews = Arrays.asList(mLockReleaseDot1, mLockReleaseDot2, mLockReleaseDot3,
                mLockReleaseDot4, mLockReleaseDot5, mLockReleaseDot6);
        // The position in this list is the digit, from zero at index 0 to nine at index 9;
        // findKeyIndex relies on that order.
        keyIds = Arrays.asList(R.id.lock_release_keyboard_zero, R.id.lock_release_keyboard_one,
                R.id.lock_release_keyboard_two, R.id.lock_release_keyboard_three, R.id.lock_release_keyboard_four,
                R.id.lock_release_keyboard_five, R.id.lock_release_keyboard_six, R.id.lock_release_keyboard_seven,
                R.id.lock_release_keyboard_eight, R.id.lock_release_keyboard_nine);

        presenter = new AccountLinkReleaseRequester(this);
        passcodeManager = PasscodeManager2.getInstance(this);

        // INVISIBLE rather than GONE keeps the message's space, so showing it later does not shift
        // the keypad.
        mLockReleaseErrorMessage.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1000 with RESULT_OK closes this screen; any other result leaves the keypad
        // open.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
                ActivityStack.getInstance().applyTransition(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PresenterCleaner.release(presenter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // RESULT_CANCELED is set only for launches that carry fromBiometricActivity. Other callers
        // get no explicit result from this path.
        if (getIntent().getBooleanExtra("fromBiometricActivity", false)) {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
        ActivityStack.getInstance().applyTransition(this);
        // Only the back key closes the screen. Returning false reports the event as
        // not consumed.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen tracking is skipped when the process has just returned to the foreground, so only
        // other resumes record a view.
        if (MyApplication.from(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            AnalyticsTracker.trackScreen(PasscodeRequest.from(transitionScreen).getScreenName());
        }
    }

    @Override
    public void onPasscodeVerified(String passcode) {
        // Preferences are reset whatever the target, even one that matches none of the cases
        // below.
        AppPreferences.reset(getApplicationContext());

        // A target that matches none of the three cases leaves this screen open and starts
        // nothing.
        switch ((ScreenTarget.fromValue(transitionScreen))) {
            case BASE_ROOT_ACTIVITY:
                openRootScreen(passcode);
                break;
            case SETTING_ACTIVITY:
                finishWithToken(passcode);
                break;
            case LOCK_SETTINGS_ACTIVITY:
                finishLockSettings(passcode);
                break;
        }
    }

    private void openRootScreen(String passcode) {
        // Exceptions from setUnlocked are ignored so the root screen still starts. This method
        // does not finish the activity.
        try {
            app.setUnlocked(true);
        } catch (Exception e) {}

        startActivity(SmartCodeRootActivity.createIntentWithToken(this, passcode));
        ActivityStack.getInstance().applyTransition(this);
    }

    private void finishLockSettings(String passcode) {
        // With changeAddAuthOn set, the app is marked locked and the PIN setting screen opens.
        // Otherwise the caller gets the passcode back under "token".
        if (getIntent().getBooleanExtra("changeAddAuthOn", false)) {
            try {
                app.setUnlocked(false);
            } catch (Exception e) {}

            startActivity(SmartCodePINSettingActivity.createIntent(this, false));
        } else {
            setResult(Activity.RESULT_OK, buildResultIntent(passcode));
        }
        // Both branches reach here, so the screen closes either way.
        finish();
        ActivityStack.getInstance().applyTransition(this);
    }

    private void finishWithToken(String ticket) {
        setResult(Activity.RESULT_OK, buildResultIntent(ticket));
        finish();
        ActivityStack.getInstance().applyTransition(this);
    }

    /**
     * Shape of the result callers read: one string extra under "token". The setting and
     * lock-settings paths both use it.
     */
    private Intent buildResultIntent(String token) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onPresenterStart() {
        // onPresenterStart and onPresenterRetry both call start, so a retry repeats the whole
        // request.
        presenter.start();
    }

    @Override
    public void onApiResult(ApiErrorInfo.ApiErrorCode errorCode, boolean isSpecial) {
        AccountLinkReleaseNavigator.showApiError(this, errorCode, isSpecial);
        // Every failure callback clears the digits and dots after reporting, so the next attempt
        // starts from an empty keypad.
        clearInput();
    }

    @Override
    public void onNetworkError() {
        DialogHelper.showNetworkErrorDialog(this);
        clearInput();
    }

    @Override
    public void onApiError(ApiError error) {
        AccountLinkReleaseNavigator.showFailure(this, error);
        clearInput();
    }

    @Override
    public void onTokenIssued(String ticket) {
        // Navigation runs inside the dialog's callback, so nothing moves until the user answers. A
        // null ticket skips storing the token but still navigates.
        AccountLinkReleaseNavigator.showTokenIssuedDialog(this, (dialog, which) -> {
            if (ticket != null) {
                AppPreferences.putToken(this, ticket);
            }
            Intent intent = null;
            switch (ScreenTarget.fromValue(transitionScreen)) {
                case BASE_ROOT_ACTIVITY:
                    try {
                        app.setUnlocked(true);
                    } catch (Exception e) {}
                    intent = SmartCodeRootActivity.createIntent(this);
                    break;
                case SETTING_ACTIVITY:
                case LOCK_SETTINGS_ACTIVITY:
                    intent = SmartCodeSettingActivity.createIntent(this);
                    // CLEAR_TOP brings an existing settings screen in the task to the top and
                    // removes the activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
            }
            // intent stays null when the target matches no case, and then nothing starts.
            if (intent != null) {
                startActivity(intent);
                ActivityStack.getInstance().applyTransition(this);
            }
        });
    }

    @Override
    public void onSessionExpired() {
        AccountLinkReleaseNavigator.showSessionExpired(this);
        clearInput();
    }

    @Override
    public void onPresenterRetry() {
        presenter.start();
    }

    @Override
    public void onPasscodeReset() {
        AccountLinkReleaseNavigator.showPasscodeResetDialog(this);
        clearInput();
    }

    @Override
    public void onPasscodeFailed() {
        AccountLinkReleaseNavigator.showPasscodeFailedDialog(this);
        clearInput();
    }

    private void clearInput() {
        // Every dot is deselected, not just the lit ones, so this works at any input length.
        for (ImageView imageView : dotViews) {
            imageView.setSelected(false);
        }
        enteredPasscode = "";
    }

    @Override
    public void onAuthCancelled() {
        AccountLinkReleaseNavigator.showAuthCancelledDialog(this);
        clearInput();
    }

    @OnClick({R.id.lock_release_keyboard_zero, R.id.lock_release_keyboard_one, R.id.lock_release_keyboard_two, R.id.lock_release_keyboard_three,
            R.id.lock_release_keyboard_four, R.id.lock_release_keyboard_five, R.id.lock_release_keyboard_six, R.id.lock_release_keyboard_seven,
            R.id.lock_release_keyboard_eight, R.id.lock_release_keyboard_nine})
    public void onClickLockReleaseKeyboard(View view) {
        // Any earlier error message is hidden on the next key press.
        showErrorMessage(false);

        // A length above 5 means six digits are already in, so further presses are ignored until
        // input is cleared.
        if (enteredPasscode.length() > 5) {
            return;
        }

        // The digit as a string: the seven key sits at index 7 of keyIds and yields "7".
        String keyIndex = findKeyIndex(view.getId());

        // The dot is lit before the digit is appended. With "12" entered, length 2 selects the
        // third dot, and then the string becomes "123".
        dotViews.get(enteredPasscode.length()).setSelected(true);
        enteredPasscode += keyIndex;

        // Verification runs when the sixth digit lands, with the PASSCODE auth type and a null
        // final argument.
        if (enteredPasscode.length() == 6) {
            passcodeManager.verify(PasscodeRequest.from(transitionScreen), AuthType.PASSCODE.getValue(), enteredPasscode, null);
        }
    }

    /**
     * Walks keyIds counting positions and returns "" for an id that is not in the list.
     */
    private String findKeyIndex(int keyId) {
        int index = 0;
        for (Integer id : keyIds) {
            // id is an Integer compared with an int, so it is unboxed and the values are compared.
            if (id == keyId) {
                return String.valueOf(index);
            }
            index++;
        }
        return "";
    }

    @OnClick(R.id.lock_release_keyboard_reset)
    public void onClickLockReleaseReset(View view) {
        showErrorMessage(false);
        clearInput();
    }

    @OnClick(R.id.lock_release_keyboard_delete)
    public void onClickLockReleaseDelete(View view) {
        // The new length indexes the dot to clear. If removeLast drops one character from "123",
        // the result "12" has length 2 and the third dot is deselected.
        enteredPasscode = ErrorMessages.removeLast(enteredPasscode, 1);
        dotViews.get(enteredPasscode.length()).setSelected(false);
    }

    @OnClick(R.id.lock_release_cancel)
    public void onClickLockReleaseCancel() {
        // Same path as the back key: RESULT_CANCELED only for fromBiometricActivity launches, then
        // finish with the transition.
        if (getIntent().getBooleanExtra("fromBiometricActivity", false)) {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
        ActivityStack.getInstance().applyTransition(this);
    }

    /**
     * passcodeが正しくない時にエラーメッセージを設定する。
     *
     * @param errorFlg エラーがある場合はtrue
     */
    @Override
    public void showErrorMessage(boolean errorFlg) {
        // Passing true also clears input, so a wrong code resets the dots and digits as the
        // message appears.
        mLockReleaseErrorMessage.setVisibility(errorFlg ? View.VISIBLE : View.INVISIBLE);
        if(errorFlg){
            clearInput();
        }
    }
}
