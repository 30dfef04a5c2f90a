/*
 * Sends one captured card side to the verification server in a single onResult call, using the
 * submitter's API session and crypto helper.
 */
package app.chip;

import java.io.IOException;

/**
 * Uploads one captured card side: sends a one-time AES key (encrypted with the server key) to get
 * a challenge, decrypts the challenge, then posts the JPEG sealed with a second key together with
 * the signature and the challenge answer. Only a 201 answer completes; any other status is a
 * logical error, and failures are passed on as {@link EkycException}s or mapped server errors.
 */
public final class DocumentImageUpload implements ResultCallback3 {
    public static final int JPEG_QUALITY = 95;

    public final KycSubmitter submitter;
    public final RotatedImage image;
    public final FaceDirection side;

    public DocumentImageUpload(KycSubmitter submitter, RotatedImage image, FaceDirection side) {
        this.submitter = submitter;
        this.image = image;
        this.side = side;
    }

    @Override
    public void onResult(ObservableAdapter.ObserverWrapper subscriber) {
        try {
            VerificationApiClient api = submitter.session;
            CryptoHelper crypto = submitter.httpClient;
            ServerKey serverKey = api.serverKey();
            // This key both protects the challenge request and decrypts the reply, so the same
            // instance must be used for both steps.
            AesCipherHelper sessionKey = crypto.newCipherState();
            String challenge = api.requestChallenge(crypto.encryptBlock(serverKey, sessionKey));
            // The decrypted challenge is sealed into the upload, so the challenge round trip has
            // to finish first.
            byte[] answer = crypto.decryptBase64(sessionKey, challenge);
            byte[] jpeg = JpegEncoder.encode(image.bitmap, JPEG_QUALITY);
            // The image is sealed with a fresh cipher state, not the one used for the challenge.
            SealedPayload sealed = crypto.buildSecureMessage(serverKey, crypto.newCipherState(), jpeg, answer);
            HttpResult result = api.uploadDocumentImage(side.photoType(), sealed.encodedSignature(),
                    sealed.encodedKey(), sealed.data, sealed.encodedHash());
            if (result.statusCode == 201) {
                subscriber.onComplete();
            } else {
                // A status other than 201 is sent through onNext as an EkycException, not through
                // onError, and onComplete is not called.
                subscriber.onNext(new EkycException("server logical error"));
            }
        } catch (IOException | JsonDecodeException | CryptoException2 | CryptoException | CryptoFailureException
                 | ChipReadException2 e) {
            subscriber.observer.onError(new EkycException(e));
        } catch (ResponseCodeException e) {
            // Server status errors become the submitter's mapped exception, while the other
            // failures above are wrapped as EkycException.
            subscriber.observer.onError(submitter.mapException(e));
        }
    }
}
