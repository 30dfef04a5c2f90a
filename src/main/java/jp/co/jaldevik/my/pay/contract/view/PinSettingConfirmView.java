/*
 * Callbacks for the PIN setting screens. PasscodeManager.authenticate wraps its request in
 * presenterStart and presenterStop. It then reports a server error through showApiResult, or a
 * saved setting through onPinSaved or onPasscodeEntered, depending on its registerPin and
 * useBiometric flags. Only the first four methods must be implemented.
 */
package jp.co.jaldevik.my.pay.contract.view;

import jp.co.jaldevik.my.api.response.ApiError;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;

/**
 * The PIN setting screens (the first entry and its confirmation), as PasscodeManager drives them;
 * what only one of the two screens shows has no action on the other.
 */
public interface PinSettingConfirmView {
    /** A request went out. */
    void presenterStart();

    /** The answer came. */
    void presenterStop();

    /**
     * The server took the setting: the PIN (null when none was set), the token of the unlock, and
     * whether the unlock is biometric.
     */
    void onPinSaved(String firstPin, String confirmPin, boolean allowBio);

    /**
     * PasscodeManager passes false after a server error, and OTHERS with true after a network
     * failure, so the retry flag tells the two cases apart.
     */
    void showApiResult(ApiErrorInfo.ApiErrorCode errorCode, boolean isNeedRetry);

    void showApiError(ApiError apiError);

    /** The server took the PIN; the screen may offer the biometric unlock next. */
    default void onPasscodeEntered(String confirmPasscode, String biometricToken) {
    }

    /**
     * This and every default below has an empty body, so a screen that does not override one
     * silently drops the call.
     */
    default void showTelephoneDialog() {
    }

    default void showNetworkDialog() {
    }

    default void showCloseDialog() {
    }

    default void showPinDialog() {
    }

    default void showLockDialog() {
    }

    default void showUnknownErrorDialog() {
    }

    default void onPinCompleted() {
    }

    default void onPinCancelled(String firstPin, String confirmPin) {
    }

    default void showRetryDialog() {
    }

    default void showCancelDialog() {
    }

    default void showFinishDialog() {
    }

    default void showErrorDialog() {
    }

    default void showWrongPinDialog() {
    }

    default void showUnavailableDialog() {
    }

    default void showBiometricFailure() {
    }
}
