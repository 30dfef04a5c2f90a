package asia.liquidinc.ekyc.applicant.document.chip.he.flow;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.chip.ApiClient;
import app.chip.ApiErrors;
import app.chip.CertificateRequest;
import app.chip.ChipCardReader;
import app.chip.ChipDataUpload;
import app.chip.ChipReadErrors;
import app.chip.ChipResult;
import app.chip.CipherImpl;
import app.chip.CryptoHelper;
import app.chip.DeviceInfoProvider;
import app.chip.DocumentInfo;
import app.chip.ErrorCode2;
import app.chip.JsonRequestBuilder;
import app.chip.ResidenceCardResult;
import app.chip.PinSession;
import app.chip.RequestBuilder;
import app.chip.ResponseCodeException;
import app.chip.ResponseMapper;
import app.chip.ResultHolder2;
import app.chip.TiffJp2ImageConverter;
import app.chip.VerificationApiClient;

/**
 * Reads the residence card held to the phone (the NFC intent) with its card number, maps the read
 * for the upload and sends it to the eKYC server, as {@link DriverLicenseRead} does for the
 * license; the outcome goes to the listener on the main thread.
 */
public final class ResidenceCardRead implements Runnable {
    public final Context context;
    public final Intent intent;
    public final String cardNumber;
    public final PinSession session;
    public final DriverLicenseRead.Listener listener;

    public ResidenceCardRead(Context context, Intent intent, String cardNumber, PinSession session, DriverLicenseRead.Listener listener) {
        this.context = context;
        this.intent = intent;
        this.cardNumber = cardNumber;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void run() {
        ErrorCode2 error = null;
        int status = -1;
        ResidenceCardResult source = new ChipCardReader(2).readResidenceCard(intent, DriverLicenseRead.CARD_TIMEOUT_MILLIS,
                ApiClient.TIMEOUT_MILLIS, ApiClient.TIMEOUT_MILLIS, cardNumber);
        ChipResult result = ChipReadErrors.codeToResult(source.resultCode, session);
        if (result != null) {
            error = ChipReadErrors.toErrorCode(result.arg0);
            status = result.arg1;
        } else {
            try {
                CertificateRequest request = new ResponseMapper(new CipherImpl(new TiffJp2ImageConverter(context))).encodeCertificate(source);
                VerificationApiClient api = new VerificationApiClient(new RequestBuilder());
                api.start(ResultHolder2.shared().result, new DeviceInfoProvider().toJson());
                DocumentInfo info = new ChipDataUpload(api, new CryptoHelper(), new JsonRequestBuilder()).uploadResidenceCard(request);
                if (info.error != null) {
                    ErrorCode2 chipError = ChipReadErrors.responseCodeToError(info.error);
                    error = chipError != null ? chipError : ChipReadErrors.exceptionToErrorType(ApiErrors.forStatus(info.statusCode));
                    status = info.statusCode;
                }
            } catch (ResponseCodeException e) {
                error = ChipReadErrors.exceptionToErrorType(ApiErrors.map(e, context));
                status = e.code;
            } catch (app.chip.CryptoException | app.chip.FaceVerificationException | app.chip.KycFailureException e) {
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
