/*
 * Performs the whole read synchronously on the thread that runs it. A JpkiSignatureTask has the
 * card sign through NFC with the signing PIN, and only when that gives no error is its header
 * uploaded through an IdentityClient session opened from the process-wide API info. Failures from
 * the card, the server's answer or an exception all become an ErrorCode2 and a status, which are
 * posted to the listener through a main-looper Handler.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa.flow;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.chip.ApiErrors;
import app.chip.CardSigner;
import app.chip.ChipReadErrors;
import app.chip.CipherFactory;
import app.chip.CipherImpl;
import app.chip.CryptoHelper;
import app.chip.DeviceInfoProvider;
import app.chip.ErrorCode2;
import app.chip.IdentityClient;
import app.chip.BiometricManager;
import app.chip.JpkiSignatureTask;
import app.chip.JpkiSignatureUpload;
import app.chip.JsonRequestBuilder;
import app.chip.NfcCardVerifier;
import app.chip.PersonalInfoResult;
import app.chip.PinSession;
import app.chip.PinType;
import app.chip.RequestBuilder;
import app.chip.ResponseCodeException;
import app.chip.ResponseMapper;
import app.chip.ApiInfoHolder;
import app.chip.TiffJp2ImageConverter;

/**
 * Reads the My Number card held to the phone (the NFC intent) with the signing PIN: the card signs
 * the data and the request token, and the signature with the certificate's basic info goes to the
 * eKYC server, on the thread it runs on; the outcome (no error, or the SDK error with its status)
 * goes to the listener on the main thread.
 */
public final class MyNumberSignatureRead implements Runnable {
    /** Time the card may take to answer a command. */
    public static final int CARD_TIMEOUT_MILLIS = 5000;

    /** The read's outcome: error null when the card was read and the server accepted it. */
    public interface Listener {
        void onChipRead(ErrorCode2 error, int status);
    }

    public final Context context;
    public final Intent intent;
    public final String pin;
    public final String data;
    public final PinSession session;
    public final Listener listener;

    public MyNumberSignatureRead(Context context, Intent intent, String pin, String data, PinSession session, Listener listener) {
        this.context = context;
        this.intent = intent;
        this.pin = pin;
        this.data = data;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void run() {
        ErrorCode2 error = null;
        // Stays -1 when the failure carries no status, as for an exception other than
        // ResponseCodeException.
        int status = -1;
        // The signer gets the NFC intent, the PIN under the signing-PIN type and the per-command
        // timeout before the task runs.
        CardSigner signer = new CardSigner();
        signer.intent = intent;
        signer.inputs.put(PinType.MYNUMBERCARD_SIGNER_PIN, pin);
        signer.timeout = CARD_TIMEOUT_MILLIS;
        JpkiSignatureTask task = new JpkiSignatureTask(signer, data, session,
                new ResponseMapper(new CipherImpl(new TiffJp2ImageConverter(context))));
        // Runs in place; its error or header is read right after it returns.
        task.run();
        if (task.error != null) {
            // arg0 holds the card error to map and arg1 its status.
            error = ChipReadErrors.toErrorCode(task.error.arg0);
            status = task.error.arg1;
        } else {
            try {
                // The server session is opened only after the card read succeeded, so a card
                // failure makes no network call.
                IdentityClient client = new IdentityClient(BiometricManager.getBiometricManager(), new RequestBuilder(), new CipherFactory());
                client.initSession(ApiInfoHolder.shared().result.second, ApiInfoHolder.shared().result.first, new DeviceInfoProvider().toJson());
                PersonalInfoResult result = new JpkiSignatureUpload(client, new CryptoHelper(), new JsonRequestBuilder()).upload(task.header);
                if (result.error != null) {
                    // A server error is first read as a card response code; only when that gives
                    // no chip error is the HTTP status mapped instead. Both cases keep the status
                    // code.
                    ErrorCode2 chipError = ChipReadErrors.responseCodeToError(new NfcCardVerifier(result.error.first, 2));
                    error = chipError != null ? chipError : ChipReadErrors.exceptionToErrorType(ApiErrors.forStatus(result.statusCode));
                    status = result.statusCode;
                }
            } catch (ResponseCodeException e) {
                error = ChipReadErrors.exceptionToErrorType(ApiErrors.map(e, context));
                status = e.code;
            } catch (Exception e) {
                error = ChipReadErrors.exceptionToErrorType(e);
            }
        }
        // Copied into effectively final locals so the lambda can capture them.
        ErrorCode2 outcome = error;
        int outcomeStatus = status;
        // Handler.post always queues, so even when run on the main thread, the listener is called
        // after run() returns, never inside it.
        new Handler(Looper.getMainLooper()).post(() -> listener.onChipRead(outcome, outcomeStatus));
    }
}
