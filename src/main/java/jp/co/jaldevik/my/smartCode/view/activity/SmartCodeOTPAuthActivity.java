/*
 * Runs the screen where the user types a four-digit code sent by SMS. On creation it shows a
 * default description, locks the input field, tracks the screen and requests the SMS. When four
 * digits are typed, afterTextChanged hands them to codeVerifier and disables the field. The helper
 * objects call back into the OtpAuthView methods to set the description, re-enable or clear input,
 * open PIN setup or phone registration, or show a dialog. The actionInProgress flag is shared by
 * the click handlers and the dialog callbacks: a handler sets it to block a second tap, and
 * dismissals, transitions and onResume clear it.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.helper.dialog.AccountLinkReleaseNavigator;
import jp.co.jaldevik.my.helper.presenter.AccountLinkReleaseRequester;
import jp.co.jaldevik.my.helper.presenter.PresenterCleaner;
import jp.co.jaldevik.my.pay.contract.view.OtpAuthView;
import jp.co.jaldevik.my.pay.manager.OtpAuthPresenterFactory;
import jp.co.jaldevik.my.pay.manager.SmsCodeRequester;
import jp.co.jaldevik.my.util.message.ErrorMessages;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.dialog.DialogHelper;

public class SmartCodeOTPAuthActivity extends BaseActivity implements OtpAuthView, TextWatcher {

    @BindView(R.id.otp_auth_error_txt)
    TextView mOtpAuthErrorMessage;
    @BindView(R.id.otp_auth_top_txt)
    TextView mOtpAuthDescription;
    @BindView(R.id.otp_auth_code_edit_txt)
    EditText mOtpAuthCodeEditText;
    @BindView(R.id.smart_code_otp_auth_layout)
    RelativeLayout mMainLayout;

    // Activity初回生成時フラグ
    private boolean resumedOnce = false;
    private AccountLinkReleaseRequester presenter;

    /**
     * Guard against repeated taps: true from the moment a click handler starts an action until a
     * dialog callback, a transition method or onResume sets it back to false.
     */
    private boolean actionInProgress;
    private SmsCodeRequester smsCodeRequester;
    private OtpAuthPresenterFactory codeVerifier;

    /**
     * Fetched once at construction; onActivityResult uses it to refresh the session.
     */
    private MyApplication application = (MyApplication) MyApplication.getInstance();

    /**
     * Explicit intent with no extras, so the screen always starts in its default state.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SmartCodeOTPAuthActivity.class);
        return intent;
    }

    /**
     * Shared by the back key and the close dialog: it reports RESULT_OK, finishes, and ends the
     * navigation flow that ActivityStack holds for this activity.
     */
    private void closeScreen() {
        setResult(RESULT_OK);
        finish();
        ActivityStack.getInstance().endFlow(this);
    }

    private void trackOtpScreen() {
        // スクリーン取得
        ScreenName screen = ScreenName.MYJCB_PAY_OTP_AUTH_CODE;

        // スクリーン名の送信
        AnalyticsTracker.trackScreen(screen.getScreenName());

        // Runs from onCreate and from later resumes, so smsCodeRequester must exist before the
        // first call; it gets the same screen constant that was sent to analytics.
        smsCodeRequester.startSmsAuth(getApplicationContext(), screen);
    }

    @Override
    public void simulateTouchOnEditText() {
        // The 200 ms delay lets the field be re-enabled first; a DOWN then UP pair at (0,0) makes
        // the EditText handle it as a user tap, for example gaining focus and so firing the focus
        // listener that shows the keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mOtpAuthCodeEditText.dispatchTouchEvent(
                        MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0)
                );
                mOtpAuthCodeEditText.dispatchTouchEvent(
                        MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0)
                );
            }
        }, 200L);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String input = editable.toString();
        // Exactly four characters triggers verification; typing 1, 2, 3, 4 sends "1234". The field
        // is disabled right after so nothing more reaches it until clearInput(true), setInputState
        // or onResume enables it again.
        if (input.length() == 4) {
            codeVerifier.verify(input);
            mOtpAuthCodeEditText.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Any edit, deletions included, hides an earlier error.
        setErrorVisible(false);

        // More than four characters, such as a five-digit paste into an empty field, wipes the
        // whole field instead of truncating it.
        if (s.length() > 4) {
            mOtpAuthCodeEditText.getEditableText().clear();
        }
    }

    @Override
    public void setErrorVisible(boolean visible) {
        mOtpAuthErrorMessage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setDescription(String registeredPhoneMaskedNo) {
        // null selects the generic text, which onCreate shows until a masked number is supplied;
        // otherwise the masked number is formatted into the string resource.
        if (registeredPhoneMaskedNo == null) {
            mOtpAuthDescription.setText(getString(R.string.otp_auth_code_message_default));
        } else {
            mOtpAuthDescription.setText(getString(R.string.otp_auth_code_message_with_sms_number, registeredPhoneMaskedNo));
        }
    }

    @Override
    public void openPinSettings() {
        // The guard is cleared before leaving; this activity is not finished, only its flow is
        // ended in ActivityStack.
        actionInProgress = false;

        Intent intent = SmartCodePINSettingActivity.createIntent(MyApplication.getInstance(), true);
        startActivity(intent);

        ActivityStack.getInstance().endFlow(this);
    }

    @Override
    public void openTellRegister() {
        actionInProgress = false;

        Intent intent = SmartCodeTellRegisterActivity.createIntentWithModal(MyApplication.getInstance(), true);
        // The result comes back to onActivityResult under request code 1000.
        startActivityForResult(intent, 1000);
        ActivityStack.getInstance().startFlow(this);
    }

    @Override
    public void showErrorDialog(String errorMessage) {
        // While the message is up the field stays enabled but cannot take focus. Dismissing it
        // re-enables focus, clears the guard and taps the field again so the keyboard returns.
        setInputState(false, false, true);
        DialogHelper.showMessage(this, errorMessage, (dialog, which) -> {
            actionInProgress = false;
            setInputState(true, true, true);
            simulateTouchOnEditText();
        });
    }

    @Override
    public void showCancelDialog() {
        // This dialog method and the similar ones below pass a callback that only clears
        // actionInProgress, so the user can act again after dismissing.
        AccountLinkReleaseNavigator.showCancelDialog(this, (dialog, which) -> actionInProgress = false);
    }

    @Override
    public void showCloseDialog() {
        AccountLinkReleaseNavigator.showCloseDialog(this, (dialog, which) -> {
            actionInProgress = false;
            // Confirming here leaves the screen through closeScreen with RESULT_OK.
            closeScreen();
        });
    }

    @Override
    public void showRetryDialog() {
        DialogHelper.showRetryDialog(this, ((dialog, which) -> actionInProgress = false));
    }

    @Override
    public void showPinDialog() {
        AccountLinkReleaseNavigator.showPinDialog(this, (dialog, which) -> actionInProgress = false);
    }

    @Override
    public void showRegisterDialog() {
        AccountLinkReleaseNavigator.showRegisterDialog(this, (dialog, which) -> {
            actionInProgress = false;

            Intent intent = SmartCodeRootActivity.createIntent(getApplicationContext());
            // Request code 1002 is not handled in onActivityResult, and the flow is resumed here
            // rather than started.
            startActivityForResult(intent, 1002);
            ActivityStack.getInstance().resumeFlow(this);
        });
    }

    @Override
    public void showWebRegisterDialog() {
        AccountLinkReleaseNavigator.showWebRegisterDialog(this, (dialog, which) -> {
            actionInProgress = false;

            Intent intent = CustomWebViewActivity.createIntent(getApplicationContext(),
                    true, WebPages.WebPageType.SMART_CODE_REGISTER_MOBILE_NUMBER);
            // Same target and request code 1001 as onClickChangePhoneNumber, so both results take
            // the same path in onActivityResult.
            startActivityForResult(intent, 1001);
            ActivityStack.getInstance().startFlow(this);
        });
    }

    @Override
    public void showTelephoneDialog() {
        AccountLinkReleaseNavigator.showTelephoneDialog(this, (dialog, which) -> actionInProgress = false);
    }

    @Override
    public void showLockDialog() {
        AccountLinkReleaseNavigator.showLockDialog(this, (dialog, which) -> actionInProgress = false);
    }

    @Override
    public void showNetworkDialog() {
        DialogHelper.showNetworkErrorDialog(this, (dialog, which) -> actionInProgress = false);
    }

    @Override
    public void showUnknownErrorDialog() {
        DialogHelper.showUnknownError(this, ((dialog, which) -> actionInProgress = false));
    }

    @Override
    public void showApiError(ApiError apiError) {
        AccountLinkReleaseNavigator.showFailure(this, apiError, ((dialog, which) -> actionInProgress = false));
    }

    @Override
    public void showApiResult(ApiErrorInfo.ApiErrorCode errorCode, boolean isNeedRetry) {
        // No callback is passed, so the guard is cleared before the dialog appears rather than on
        // dismissal.
        actionInProgress = false;
        AccountLinkReleaseNavigator.showApiError(this, errorCode, isNeedRetry);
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
    public void clearInput(boolean isInputEnabled) {
        // Clearing fires the TextWatcher with empty text, which only hides the error. false leaves
        // the enabled state as it was.
        mOtpAuthCodeEditText.getEditableText().clear();
        if (isInputEnabled) {
            mOtpAuthCodeEditText.setEnabled(true);
        }
    }

    @Override
    public void setInputState(boolean isEnabled, boolean isOpenKeyboard, boolean isEnableKeyevent) {
        // Focusability and enabled state are set apart: (false, false, true) keeps the field
        // enabled but unfocusable, as while a dialog is shown, and (false, false, false) locks it
        // fully, as onCreate does.
        mOtpAuthCodeEditText.setFocusable(isEnabled);
        mOtpAuthCodeEditText.setFocusableInTouchMode(isEnabled);
        mOtpAuthCodeEditText.setEnabled(isEnableKeyevent);
        if (isOpenKeyboard) {
            // Requesting focus runs the focus listener from onCreate, which shows the keyboard and
            // empties the field.
            mOtpAuthCodeEditText.requestFocus();
        } else {
            mOtpAuthCodeEditText.clearFocus();
            // Clearing focus makes the listener hide the keyboard, and the main layout is asked to
            // lay out again.
            mMainLayout.requestLayout();
        }
    }

    @Override
    @SuppressWarnings("checkstyle:MagicNumber")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only phone registration (1000) and the web phone-number page (1001) are handled. Success
        // refreshes the session and resumes the flow. Result code 1 leaves the field enabled but
        // unfocusable. Other results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000 ||
                    requestCode == 1001) {
                application.refreshSession();
                ActivityStack.getInstance().resumeFlow(this);
            }
        } else if (resultCode == 1) {
            if (requestCode == 1000 ||
                    requestCode == 1001) {
                setInputState(false, false, true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_code_otpauth);

        ButterKnife.bind(this);

        // Views must be bound before setDescription touches them. All three helpers are created
        // before trackOtpScreen uses smsCodeRequester.
        setDescription(null);

        presenter = new AccountLinkReleaseRequester(this);
        smsCodeRequester = SmsCodeRequester.create(this);
        codeVerifier = OtpAuthPresenterFactory.create(this);
        // フィルター設定
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            // The inserted chunk is judged as a whole: returning "" drops all of it, so a paste
            // that fails the check inserts nothing rather than only its digits.
            if (ErrorMessages.isNumeric(source.toString())) {
                return source;
            }
            return "";
        };
        // OTP認証コード入力フィルター
        mOtpAuthCodeEditText.setFilters(new InputFilter[]{filter});

        // This activity is its own TextWatcher, so the three watcher methods above run on every
        // change to the field.
        mOtpAuthCodeEditText.addTextChangedListener(this);

        // フォーカス時にソフトキーボードを表示
        mOtpAuthCodeEditText.setOnFocusChangeListener((view, isFocus) -> {
            final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                if (isFocus) {
                    setErrorVisible(false);
                    imm.showSoftInput(mOtpAuthCodeEditText, InputMethodManager.SHOW_IMPLICIT);
                    // Gaining focus also empties the field, so each re-focus, including the
                    // synthetic tap after an error dialog, starts entry from scratch.
                    mOtpAuthCodeEditText.getEditableText().clear();
                } else {
                    imm.hideSoftInputFromWindow((view).getWindowToken(), 0);
                }
            }
        });

        // 操作不可に
        setInputState(false, false, false);
        // スクリーントラッキング
        trackOtpScreen();
        // スクリーン表示時のSMS送信
        smsCodeRequester.requestSms(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is handed to the release helper only after the superclass teardown.
        PresenterCleaner.release(presenter);
    }

    @SuppressWarnings("checkstyle:MagicNumber")
    @OnClick(R.id.otp_auth_cancel)
    void onClickCloseArea() {
        // Same steps as closeScreen, done inline.
        setResult(RESULT_OK);
        finish();
        ActivityStack.getInstance().endFlow(this);
    }

    @OnClick(R.id.change_phone_number_area)
    public void onClickChangePhoneNumber() {
        // A tap while another action is running is dropped; onResume clears the guard when this
        // screen comes back from the web page.
        if (actionInProgress) return;
        actionInProgress = true;

        Intent intent = CustomWebViewActivity.createIntent(this, true,
                WebPages.WebPageType.SMART_CODE_REGISTER_MOBILE_NUMBER);
        startActivityForResult(intent, 1001);
        ActivityStack.getInstance().startFlow(this);
    }

    @OnClick(R.id.otp_auth_get_code_area)
    public void onClickReGetOtpCode() {
        if (actionInProgress) return;
        // After the resend the field stays locked until a callback such as clearInput(true) or
        // setInputState opens it again.
        actionInProgress = true;

        // 入力中の認証コードをクリア
        clearInput(false);

        // エラーメッセージを非表示
        setErrorVisible(false);

        // SMS再送信
        smsCodeRequester.requestSms(true);
        // 入力操作不可に
        setInputState(false, false, false);
    }

    @OnClick(R.id.otp_auth_code_edit_txt)
    public void onClickOtpEdit() {
        // 入力操作を可に
        setInputState(true, true, true);

        setErrorVisible(false);
    }

    /**
     * 戻るキー押下時は画面を閉じる
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back always closes with RESULT_OK; returning false without calling super leaves
                // the key reported as not handled.
                closeScreen();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume, the first included, clears the guard, empties the field and enables it,
        // while focusability keeps its last setting.
        actionInProgress = false;
        // 入力をクリアして操作を可に
        clearInput(true);
        // エラーメッセージを非表示
        mOtpAuthErrorMessage.setVisibility(View.INVISIBLE);

        // 画面をバックグランドから復帰した場合は、画面表示時のイベントはトラックしない
        if (resumedOnce && MyApplication
                .from(getApplicationContext())
                .getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            // 画面表示時の処理
            trackOtpScreen();
        }

        // Activity生成時フラグOFF
        resumedOnce = true;
    }
}
