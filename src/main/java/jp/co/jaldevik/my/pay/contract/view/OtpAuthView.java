/*
 * Callbacks that SmsCodeRequester and OtpAuthPresenterFactory send to the SMS code screen. Each
 * presenter calls presenterStart before it sends a request. On every answer or failure it calls
 * presenterStop first and then reports the outcome, so the screen can pair the two calls to show
 * and hide its progress.
 */
package jp.co.jaldevik.my.pay.contract.view;

import jp.co.jaldevik.my.api.response.ApiError;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;

/**
 * The SMS one-time code screen, as its presenters (SmsCodeRequester, OtpAuthPresenterFactory) drive
 * it.
 */
public interface OtpAuthView {
    void simulateTouchOnEditText();

    void setErrorVisible(boolean visible);

    /** The masked number the code was sent to, or null before the SMS went out. */
    void setDescription(String registeredPhoneMaskedNo);

    void openPinSettings();

    void openTellRegister();

    void showErrorDialog(String errorMessage);

    void showCancelDialog();

    void showCloseDialog();

    void showRetryDialog();

    void showPinDialog();

    void showRegisterDialog();

    void showWebRegisterDialog();

    void showTelephoneDialog();

    void showLockDialog();

    void showNetworkDialog();

    void showUnknownErrorDialog();

    void showApiError(ApiError apiError);

    /**
     * Both presenters shown pass false for isNeedRetry, for every server error they forward here.
     */
    void showApiResult(ApiErrorInfo.ApiErrorCode errorCode, boolean isNeedRetry);

    /** A request went out. */
    void presenterStart();

    /** The answer came. */
    void presenterStop();

    /**
     * OtpAuthPresenterFactory calls this with true after every rejected code and after every
     * network failure.
     */
    void clearInput(boolean isInputEnabled);

    /**
     * SmsCodeRequester calls this with (false, false, true) once the SMS has been sent.
     */
    void setInputState(boolean isEnabled, boolean isOpenKeyboard, boolean isEnableKeyevent);
}
