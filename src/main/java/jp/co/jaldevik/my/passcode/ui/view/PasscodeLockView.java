/*
 * Callbacks by which the passcode unlock logic reports to its screen, in three groups: the
 * progress of a request, the outcome of the passcode check, and failures of the server call or the
 * network. The interface holds no state, so the implementing screen alone decides what each call
 * shows.
 */
package jp.co.jaldevik.my.passcode.ui.view;

import jp.co.jaldevik.my.api.response.ApiError;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;

/**
 * The passcode unlock screen of the code payment, as PasscodeManager2 drives it.
 */
public interface PasscodeLockView {
    /** The passcode was right: the ticket of the unlock. */
    void onPasscodeVerified(String passcode);

    /** A request went out. */
    void onPresenterStart();

    void onApiResult(ApiErrorInfo.ApiErrorCode errorCode, boolean isSpecial);

    void onNetworkError();

    void onApiError(ApiError error);

    void onTokenIssued(String ticket);

    void onSessionExpired();

    void onPresenterRetry();

    void onPasscodeReset();

    /** Too many wrong passcodes: the use is locked. */
    void onPasscodeFailed();

    void onAuthCancelled();

    /** A wrong passcode. */
    void showErrorMessage(boolean errorFlg);
}
