/*
 * Two-method callback: onStarted receives a result code, and onUpdated receives the current
 * RestartState.
 */
package app.chip;

public interface VerificationListener {
    void onStarted(ResultCode2 verifyResultCode);
    void onUpdated(RestartState progressData);
}
