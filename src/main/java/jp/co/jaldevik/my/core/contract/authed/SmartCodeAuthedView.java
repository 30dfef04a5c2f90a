/*
 * Callbacks that a presenter uses to drive the payment code screen. A state monitor brackets each
 * request. After it, one outcome path follows: rendered codes with a countdown, a lock, a
 * maintenance notice or one of several error dialogs.
 */
package jp.co.jaldevik.my.core.contract.authed;

import jp.co.jaldevik.my.api.response.ApiError;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;

/**
 * The payment code screen, as its presenter drives it.
 */
public interface SmartCodeAuthedView {
    void stopCountdown();

    void showMaintenance();

    /** A request for the code went out. */
    void startStateMonitor();

    void showRequestFailedDialog();

    /** The service is not available to the member. */
    void showServiceErrorDialog();

    /** The use is locked for a while. */
    void showLocked();

    void showCodeReady();

    void showMaintenanceNotice();

    /** The unlock is needed again. */
    void showAuthErrorDialog();

    /** The answer came. */
    void stopStateMonitor();

    void setErrorVisible(boolean show);

    void showRetryDialog();

    /** Starts the countdown of the seconds the code stays valid. */
    void startCountdown(String countdownParam);

    /**
     * Receives the barcode and QR content as they come in the answer. The title may be null.
     */
    void renderCodes(String barcodeValue, String qrCodeContent, String title);

    void showApiError(ApiErrorInfo.ApiErrorCode error, boolean removeLink);

    void showConnectionErrorDialog();

    void showErrorDialog(ApiError e);
}
