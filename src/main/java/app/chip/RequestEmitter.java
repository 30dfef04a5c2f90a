/*
 * Performs one document-init request when subscribed and emits an ApiResponse2 or an error to the
 * downstream. Null credentials fail at once with EmptyCredentialsException and no request.
 * Otherwise the session is primed with a request task and device info, then the init call runs
 * with an event code and an optional checksum. A 201 status, or a non-201 body that
 * responseCodeToError maps to an error, is emitted as success. Any other status becomes a
 * ResponseCodeException that the client maps.
 */
package app.chip;

import app.analytics2.RequestTask;
import app.biometric.BiometricManager;
import app.http.HttpCall;

import java.io.IOException;

public final class RequestEmitter implements ResultCallback6<ApiResponse2> {

    public final KycSubmitter ocrClient;
    public final DocumentType2 documentType;
    public final int pageType;
    public final TextPair credentials;
    public final int checksum;

    public RequestEmitter(KycSubmitter client, TextPair credentials, DocumentType2 documentType, int pageType, int checksum) {
        this.ocrClient = client;
        this.credentials = credentials;
        this.documentType = documentType;
        this.pageType = pageType;
        this.checksum = checksum;
    }

    @Override
    public final void onResult2(ObservableFrom.GenericObserverWrapper wrapper) {
        TextPair credentials = this.credentials;
        if (credentials == null) {
            EmptyCredentialsException exception = new EmptyCredentialsException();
            wrapper.downstream.onError(exception);
        } else {
            try {
                KycSubmitter client = ocrClient;
                String label = credentials.label;
                String code = credentials.code;
                String deviceInfo = ((DeviceInfoProvider) client.keyStore).toJson();
                VerificationApiClient session = (VerificationApiClient) client.session;
                BiometricManager biometricManager = session.biometricManager;
                // The session must be primed before initDocumentWithMode, so that the call carries
                // this label, code and device info.
                session.requestTask = new RequestTask(label, code, biometricManager);
                session.deviceInfo = deviceInfo;
                HttpCall call = ((VerificationApiClient) this.ocrClient.session).initDocumentWithMode(
                        KycSubmitter.eventCode(this.ocrClient, this.documentType, this.pageType),
                        this.checksum != 0 ? CardDependencies.toStringFour(this.checksum) : null
                );
                ApiResponse2 response2 = KycSubmitter.toResponseChecked(this.ocrClient, call);
                if (response2.statusCode == 201) {
                    wrapper.downstream.onSuccess(response2);
                } else {
                    // A non-201 response passes downstream as success only when its body maps to a
                    // known error. Otherwise the thrown ResponseCodeException is caught below.
                    if (CardDependencies.responseCodeToError(response2.body) == null) {
                        throw new ResponseCodeException(response2.message, response2.statusCode);
                    }
                    wrapper.downstream.onSuccess(response2);
                }
            } catch (IOException | CardException | JsonDecodeException | JsonParseException e) {
                // Transport, card and JSON failures go downstream unchanged.
                wrapper.downstream.onError(e);
            } catch (ResponseCodeException e) {
                // Response-code failures are converted by the client before being emitted.
                Exception mapException = this.ocrClient.mapException(e);
                wrapper.downstream.onError(mapException);
            }
        }
    }
}
