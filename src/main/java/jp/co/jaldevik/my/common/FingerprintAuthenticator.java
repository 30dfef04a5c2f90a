/*
 * Wraps the platform FingerprintManager. setListener has to come before startAuthentication, which
 * checks the hardware and the enrollment and then starts one authenticate call tied to a fresh
 * cancellation signal. stopAuthentication cancels through that signal and calls the extra
 * onFingerprintCancel, so listeners can tell a deliberate stop apart from the errors the system
 * reports.
 */
package jp.co.jaldevik.my.common;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Runs one fingerprint authentication with the system's fingerprint manager and reports it to
 * the listener; stopping it reports a cancel.
 */
@SuppressWarnings("deprecation")
public class FingerprintAuthenticator {
    /** Authentication error code when the device cannot authenticate a fingerprint. */
    public static final int ERROR_UNAVAILABLE = -1;

    private final FingerprintManager fingerprintManager;
    /**
     * Receives the system callbacks as well as the unavailable error and the cancel raised by this
     * class.
     */
    private AuthenticationCallback listener;
    /**
     * Non-null only between a started authentication and its stop.
     */
    private CancellationSignal cancellationSignal;

    /** Results of the fingerprint authentication, plus its cancel. */
    public abstract static class AuthenticationCallback extends FingerprintManager.AuthenticationCallback {
        public abstract void onFingerprintCancel();
    }

    public FingerprintAuthenticator(Context context) {
        this.fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public void setListener(AuthenticationCallback listener) {
        this.listener = listener;
    }

    /** Starts listening for a finger; without a sensor or an enrolled finger it reports an error. */
    public void startAuthentication() {
        // A null manager also counts as unavailable. The error goes through the listener's own
        // onAuthenticationError with ERROR_UNAVAILABLE, and no signal is created, so a later stop
        // reports nothing.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()
                || !fingerprintManager.hasEnrolledFingerprints()) {
            if (listener != null) {
                listener.onAuthenticationError(ERROR_UNAVAILABLE, "fingerprint unavailable");
            }
            return;
        }
        cancellationSignal = new CancellationSignal();
        // No crypto object is passed and the flags are 0. The signal kept above is what
        // stopAuthentication uses to end this run.
        fingerprintManager.authenticate(null, cancellationSignal, 0, listener, null);
    }

    /** Stops listening; the listener hears a cancel when an authentication was running. */
    public void stopAuthentication() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Cleared so that a second stop calls no listener.
            cancellationSignal = null;
            if (listener != null) {
                listener.onFingerprintCancel();
            }
        }
    }
}
