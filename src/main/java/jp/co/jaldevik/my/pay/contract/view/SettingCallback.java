/*
 * Callbacks for the setting screen, driven by SmartCodeManager.suspendUse. onRefreshRequested
 * arrives when the stop request goes out. Then exactly one of these follows: onReleaseRequested on
 * success, onAuthResult on a server error, or onNetworkError when the call fails.
 */
package jp.co.jaldevik.my.pay.contract.view;

import jp.co.jaldevik.my.api.response.ApiError;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;

/**
 * The code payment setting screen, as SmartCodeManager drives it.
 */
public interface SettingCallback {
    void onPassCodeChangeRequested();

    void onResetRequested();

    /** The use of the service was stopped. */
    void onReleaseRequested();

    void onRefreshRequested();

    void onBiometryOptionRequested();

    void onPassCodeOptionRequested();

    void onLockOptionRequested();

    void onSuspendOptionRequested();

    /**
     * SmartCodeManager passes false as flag for every server error.
     */
    void onAuthResult(ApiErrorInfo.ApiErrorCode errorCode, boolean flag);

    void onNetworkError();

    void onServerError(ApiError apiError);
}
