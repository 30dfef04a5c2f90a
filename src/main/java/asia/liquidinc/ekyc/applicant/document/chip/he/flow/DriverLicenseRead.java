package asia.liquidinc.ekyc.applicant.document.chip.he.flow;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.chip.ApiClient;
import app.chip.ApiErrors;
import app.chip.CardRecord;
import app.chip.ChipDataUpload;
import app.chip.ChipReadErrors;
import app.chip.ChipResult;
import app.chip.CipherImpl;
import app.chip.CryptoHelper;
import app.chip.DeviceInfoProvider;
import app.chip.DocumentInfo;
import app.chip.ErrorCode2;
import app.chip.JsonRequestBuilder;
import app.chip.NfcCardVerifier;
import app.chip.PinSession;
import app.chip.RequestBuilder;
import app.chip.ResponseCodeException;
import app.chip.ResponseMapper;
import app.chip.ResultHolder2;
import app.chip.TiffJp2ImageConverter;
import app.chip.VerificationApiClient;
import token.RecordSource;

/**
 * Reads the driver's license held to the phone (the NFC intent) with the two PINs, maps the read
 * for the upload and sends it to the eKYC server, on the thread it runs on; the outcome (no error,
 * or the SDK error with its status) goes to the listener on the main thread.
 */
public final class DriverLicenseRead implements Runnable {
    /** Time the card may take to answer a command. */
    public static final int CARD_TIMEOUT_MILLIS = 5000;

    /** The read's outcome: error null when the data was read and accepted by the server. */
    public interface Listener {
        void onChipRead(ErrorCode2 error, int status);
    }

    public final Context context;
    public final Intent intent;
    public final String pin1;
    public final String pin2;
    public final PinSession session;
    public final Listener listener;

    public DriverLicenseRead(Context context, Intent intent, String pin1, String pin2, PinSession session, Listener listener) {
        this.context = context;
        this.intent = intent;
        this.pin1 = pin1;
        this.pin2 = pin2;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void run() {
        ErrorCode2 error = null;
        int status = -1;
        RecordSource source = new NfcCardVerifier().verifyCard(intent, CARD_TIMEOUT_MILLIS, ApiClient.TIMEOUT_MILLIS,
                ApiClient.TIMEOUT_MILLIS, pin1, pin2);
        ChipResult result = ChipReadErrors.codeToResult(source.resultCode, session);
        if (result != null) {
            error = ChipReadErrors.toErrorCode(result.arg0);
            status = result.arg1;
        } else {
            try {
                CardRecord record = new ResponseMapper(new CipherImpl(new TiffJp2ImageConverter(context))).readRecord(source);
                VerificationApiClient api = new VerificationApiClient(new RequestBuilder());
                api.start(ResultHolder2.shared().result, new DeviceInfoProvider().toJson());
                DocumentInfo info = new ChipDataUpload(api, new CryptoHelper(), new JsonRequestBuilder()).uploadDriversLicense(record);
                if (info.error != null) {
                    ErrorCode2 chipError = ChipReadErrors.responseCodeToError(info.error);
                    error = chipError != null ? chipError : ChipReadErrors.exceptionToErrorType(ApiErrors.forStatus(info.statusCode));
                    status = info.statusCode;
                }
            } catch (ResponseCodeException e) {
                error = ChipReadErrors.exceptionToErrorType(ApiErrors.map(e, context));
                status = e.code;
            } catch (app.chip.ReadException | app.chip.NameException | app.chip.CryptoException e) {
                error = ChipReadErrors.toErrorCode(ChipReadErrors.exceptionToResult(e).arg0);
            } catch (Exception e) {
                error = ChipReadErrors.exceptionToErrorType(e);
            }
        }
        ErrorCode2 outcome = error;
        int outcomeStatus = status;
        new Handler(Looper.getMainLooper()).post(() -> listener.onChipRead(outcome, outcomeStatus));
    }
}
