/*
 * Holds many unrelated behaviours in one class, and the int kind set by each constructor decides
 * which of them an instance performs. The three untyped slots input, extra and owner take a
 * different meaning per constructor, and every method casts them to the types it expects. run()
 * does NFC card signing with certificate attribute checks for kind 3, fills in a capture
 * evaluation for kind 10, and sets a VerifyState flag for any other kind. onResult() drives the
 * session setup and the encrypted challenge-then-upload exchanges. sendRequest() writes a plain or
 * multipart body, then connects and hands the connection to readResponse(). The rest covers
 * face-capture timing and state, a Firebase token lookup, and image-loading options chosen from a
 * BitmapPolicy kept in owner.
 */
package app.analytics2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import animation.AnimatableValue;

import app.chip.Action;
import app.chip.ActionTask;
import app.chip.AesCipherHelper;
import app.chip.ApiEndpoint;
import app.chip.ApiResponse3;
import app.chip.CalendarStyle;
import app.chip.CaptureAngle;
import app.chip.CaptureResult;
import app.chip.CardDependencies;
import app.chip.CardException;
import app.chip.CardReaderPresenter;
import app.chip.CardResponseMapper;
import app.chip.ChipDataHolder;
import app.chip.ChipEngineException;
import app.chip.ChipLogMarker;
import app.chip.ChipReadException2;
import app.chip.ChipUtils;
import app.chip.ClientCreationException;
import app.chip.CodeResult;
import app.chip.CryptoException;
import app.chip.CryptoException2;
import app.chip.CryptoFailureException;
import app.chip.DeviceInfoProvider;
import app.chip.DisplayLabels;
import app.chip.DocumentType2;
import app.chip.EkycException;
import app.chip.EmptyMarker;
import app.chip.TermsErrorCode;
import app.chip.ErrorDetail;
import app.chip.EventBus;
import app.chip.EventLogger;
import app.chip.FaceCaptureStep;
import app.chip.FaceDirection;
import app.chip.FaceErrorCode;
import app.chip.FlowJsonException;
import app.chip.HttpRequest;
import app.chip.IdentityClient;
import app.chip.ImageEncoder;
import app.chip.JpegEncoder;
import app.chip.JsonDecodeException;
import app.chip.JsonParseException;
import app.chip.JsonParseException2;
import app.chip.KeyValue;
import app.chip.KeyValuePair;
import app.chip.KycSubmitter;
import app.chip.LabeledText;
import app.chip.LocaleUtils;
import app.chip.LogBatch;
import app.chip.MissingTokenException;
import app.chip.NfcSdk;
import app.chip.ObservableAdapter;
import app.chip.PackedData;
import app.chip.PendingRequest;
import app.chip.PhotoResultProcessor;
import app.chip.QueryParam;
import app.chip.RequestBuilder;
import app.chip.ResponseCodeException;
import app.chip.ResponseMapper;
import app.chip.ResultCallback3;
import app.chip.ApiInfoHolder;
import app.chip.ResultListener;
import app.chip.SessionObserver;
import app.chip.ScreenResult;
import app.chip.TextPair;
import app.chip.TimeoutConfig;
import app.chip.ValueField;
import app.chip.VerificationApi;
import app.chip.VerificationApiClient;
import app.chip.VerifyState;
import app.chip.ViewLocationInfo;
import app.chip.ViewState;

import app.dispatch.TaskDispatcher;

import app.flow.task.MultiTask;

import app.nfc.pin.CardDataCodec;
import app.nfc.pin.ErrorTable;
import app.nfc.pin.FileIds;

import app.ui.drawable.DrawableCallback;
import app.ui.drawable.ViewDrawableCallback;

import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipReaderScreen;

import asn1.DerReader;

import biometrics.BiometricManager;

import card.CardSigner;
import card.CertificateInfo;
import card.SignatureResult;

import collections.CollectionUtils;

import com.google.firebase.iid.FirebaseInstanceId;

import config.ConfigurationService;

import core.ValuePair;

import http.HttpClientFactory;

import image.BitmapPolicy;
import image.Bitmaps;
import image.FixedBitmapPolicy;
import image.HardwareSupport;
import image.ImageLoaderOptions;
import image.ImageLogger;
import image.LimitedBitmapPolicy;
import image.RequestUtils;

import image.loader.Preferences;

import inference.InferenceModel;

import instanceid.RequestTracker;
import instanceid.TokenResult;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

import javax.net.ssl.HttpsURLConnection;

import json.JsonParser;

import keys.PinType;

import lang.Checks;

import metrics.HistogramRegistry;

import model.Mask;

import org.json.JSONException;
import org.json.JSONObject;

import payload.ChipCommandProcessor;

import request.ErrorResult;
import request.ImageRequest;
import request.LoadOptions;
import request.MissingDataException;

import results.ApduResult;
import results.TaskManager;

import rpc.Invoker;

import score.MatchResult;
import score.QualityLevel;

import sizing.Dimension;
import sizing.ImageOptions;
import sizing.ScaleConfig;

import support.CompositeTask;

import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskContinuation;
import tasks.TaskResults;

import text.PaddedStringBuilders;

import tokens.KeyGroup;

public class RequestTask implements ResultCallback3, Action, CompletionListener, TaskContinuation {

    // Selects which of the shared behaviours this instance performs.
    public final int kind;
    /**
     * The meaning of this slot and the two below depends on which constructor built the instance,
     * so calling a method meant for another kind ends in a ClassCastException or
     * NullPointerException when the slot is cast or used.
     */
    public Object input;
    public Object extra;
    public Object owner;

    /**
     * Generic constructor that only records the kind; kind 21 is the one case that also fills all
     * three slots with a fresh Matrix, RectF and TaskDispatcher.
     */
    public RequestTask(int kind) {
        this.kind = kind;
        if (kind != 21) {
            return;
        }
        this.input = new Matrix();
        this.extra = new RectF();
        this.owner = new TaskDispatcher(17, null);
    }

    /**
     * Used for kind 7 through onResult: wraps a fresh session key as oneTimeKey, posts it to the
     * challenge endpoint, answers the returned challenge, then uploads the JPEG of the bitmap in
     * input, tagged with the FaceDirection in extra. A 201 upload completes the subscriber, any
     * other upload status is passed on through onNext, and thrown failures end in onError.
     */
    private void submitChallenge(ObservableAdapter.ObserverWrapper subscriber) {
        try {
            VerificationApiClient apiClient = (VerificationApiClient) ((KycSubmitter) this.owner).session;
            RequestTask tokenStore = apiClient.tokenStore;
            // A token store with no parsable host stops the exchange before any request, and the
            // ClientCreationException ends in onError wrapped as an EkycException.
            if (tokenStore == null || tokenStore.getHost2() == null) {
                throw new ClientCreationException();
            }
            // The key handle is built once from the host's key alias and cached on the client, so
            // later submissions reuse it and skip the alias lookup.
            if (apiClient.resultHolder == null) {
                JsonParser jsonParser = apiClient.jsonParser;
                String host = apiClient.tokenStore.getHost2();
                Objects.requireNonNull(jsonParser);
                String alias = JsonParser.keyAlias(host);
                apiClient.resultHolder = new TaskDispatcher(alias);
            }
            TaskDispatcher keyHandle = apiClient.resultHolder;
            // This first session key is wrapped for the server here and is later needed to answer
            // the challenge, so the same object must reach answerChallenge.
            AesCipherHelper sKey = ((KycSubmitter) this.owner).httpClient.createSessionKey();
            String oneTimeKey = ((KycSubmitter) this.owner).httpClient.encryptKey(keyHandle, sKey);
            VerificationApiClient client = (VerificationApiClient) ((KycSubmitter) this.owner).session;
            Objects.requireNonNull(client);
            JSONObject requestBody = new JSONObject();
            try {
                requestBody.put("oneTimeKey", oneTimeKey);
            } catch (JSONException e) {
                throw new CardException(e);
            }
            // The request token header and API version "1.0.0" come from buildHeaders on the token
            // store, and the body is the JSON object holding only oneTimeKey.
            HttpRequest request = client.requestFactory.create(ApiEndpoint.CHALLENGE_CODE, client.tokenStore.buildHeaders(client.userAgent, "1.0.0"), requestBody.toString());
            ApiResponse3 response = client.tokenStore.sendRequest(request);
            int code = response.code;
            // Any status other than 201 from the challenge request is thrown here and handled by
            // the ResponseCodeException branch, which lets the submitter map it to a domain error.
            if (code != 201) {
                throw new ResponseCodeException(response.body, code);
            }
            if (code != 201) {
                subscriber.onNext(new EkycException(response.body));
                return;
            }
            JsonParser parser = ((KycSubmitter) this.owner).jsonParser;
            String challengeBody = response.body;
            Objects.requireNonNull(parser);
            String challenge;
            try {
                // A body that is not JSON or has no "challenge" string raises JSONException, which
                // is rewrapped so that it reaches onError as an EkycException.
                challenge = new JSONObject(challengeBody).getString("challenge");
            } catch (JSONException e) {
                throw new FlowJsonException(e);
            }
            // The challenge answer is derived with the first session key, while the image payload
            // below is sealed with a second, separately created key.
            byte[] uv = ((KycSubmitter) this.owner).httpClient.answerChallenge(sKey, challenge);
            ImageEncoder encoder = ((KycSubmitter) this.owner).responseParser;
            Bitmap bitmap = (Bitmap) ((ErrorDetail) this.input).value;
            // The bitmap is compressed at quality 95 before hashing and encryption, so the
            // uploaded bytes are this JPEG and not the raw pixels.
            byte[] dst = ((JpegEncoder) encoder).encode(bitmap, 95);
            AesCipherHelper sKey2 = ((KycSubmitter) this.owner).httpClient.createSessionKey();
            ChipCommandProcessor buildImageHash = ((KycSubmitter) this.owner).httpClient.createPayload(keyHandle, sKey2, dst, uv);
            // The FaceDirection is turned into a numeric code and then into the string form the
            // upload call takes.
            int directionCode = CardDependencies.toCode((FaceDirection) this.extra);
            VerificationApi session = ((KycSubmitter) this.owner).session;
            byte[] data = (byte[]) buildImageHash.data;
            String direction = CardDependencies.toStringOne(directionCode);
            String encodedKey = buildImageHash.encodedKey();
            String encodedSignature = buildImageHash.encodedSignature();
            String encodedHash = buildImageHash.encodedHash();
            // Only status 201 counts as success; any other status is passed to onNext as an
            // EkycException instead of failing the stream through onError.
            if (((VerificationApiClient) session).uploadDocumentImage(direction, encodedKey, encodedSignature, data, encodedHash).status == 201) {
                subscriber.onComplete();
            } else {
                subscriber.onNext(new EkycException("server logical error"));
            }
        } catch (IOException | JsonDecodeException | CardException | FlowJsonException e) {
            subscriber.observer.onError(new EkycException(e));
        } catch (ClientCreationException | CryptoException2 | ChipReadException2 | CryptoException | CryptoFailureException e) {
            subscriber.observer.onError(new EkycException(e));
        } catch (ResponseCodeException e) {
            subscriber.observer.onError(((KycSubmitter) this.owner).mapException(e));
        }
    }

    /**
     * Runs for any onResult kind other than 2 and 7, as built by the PhotoResultProcessor
     * constructor: it does the same key-wrap and challenge handshake through the processor's
     * context, then submits the photo set built by buildPhotos.
     */
    private void submitKeyChallenge(ObservableAdapter.ObserverWrapper subscriber) {
        try {
            TaskDispatcher keyHandle = ((PhotoResultProcessor) this.owner).context.getKeyHandle();
            AesCipherHelper sKey = ((PhotoResultProcessor) this.owner).photoHashProvider.createSessionKey();
            String oneTimeKey = ((PhotoResultProcessor) this.owner).photoHashProvider.encryptKey(keyHandle, sKey);
            ApiResponse3 keyChallengeResponse = ((PhotoResultProcessor) this.owner).context.requestChallenge(oneTimeKey);
            // In this variant a non-201 challenge response is not thrown; it goes to onNext with
            // the response body, and the exchange stops.
            if (keyChallengeResponse.code != 201) {
                subscriber.onNext(new EkycException(keyChallengeResponse.body));
                return;
            }
            JsonParser parser = ((PhotoResultProcessor) this.owner).imageEncoder;
            String challengeBody = keyChallengeResponse.body;
            Objects.requireNonNull(parser);
            String challenge;
            try {
                challenge = new JSONObject(challengeBody).getString("challenge");
            } catch (JSONException e) {
                throw new FlowJsonException(e);
            }
            byte[] uv = ((PhotoResultProcessor) this.owner).photoHashProvider.answerChallenge(sKey, challenge);
            AesCipherHelper sKey2 = ((PhotoResultProcessor) this.owner).photoHashProvider.createSessionKey();
            // buildPhotos receives the capture step from input, the region request from extra, the
            // shared key handle, the second session key and the challenge answer, so all of them
            // must come from this same exchange.
            LabeledText labeled = PhotoResultProcessor.buildPhotos((PhotoResultProcessor) this.owner, (FaceCaptureStep) this.input, (CalendarStyle) this.extra, keyHandle, sKey2, uv);
            if (((PhotoResultProcessor) this.owner).context.submitPhotos(labeled).code == 201) {
                subscriber.onComplete();
            } else {
                subscriber.onNext(new EkycException("server logical error"));
            }
        } catch (IOException | JsonDecodeException | CardException | FlowJsonException e) {
            subscriber.observer.onError(new EkycException(e));
        } catch (ClientCreationException | CryptoException2 | ChipReadException2 | CryptoException | CryptoFailureException e) {
            subscriber.observer.onError(new EkycException(e));
        } catch (ResponseCodeException e) {
            // Status errors thrown from deeper calls are turned into domain exceptions by the
            // processor's resolveException.
            subscriber.observer.onError(PhotoResultProcessor.resolveException((PhotoResultProcessor) this.owner, e));
        }
    }

    @Override
    public void run() {
        // Only kinds 3 and 10 have their own branches, and every other kind falls to the default,
        // which assumes owner is a VerifyState.
        switch (this.kind) {
            case 3: {
                Objects.requireNonNull((BiometricManager) ((NfcSdk) this.owner).logger);
                // The token pair is read before the card is touched, because its token goes into
                // the JSON that becomes the signed data.
                TextPair tokenPair = ((ApiInfoHolder) ((NfcSdk) this.owner).tokenHolder).tokenPair;
                JSONObject jSONObject = new JSONObject();
                try {
                    String data = (String) this.input;
                    // A null or empty input string is left out of the JSON, so the object then
                    // holds only the token.
                    if (data != null && !data.isEmpty()) {
                        jSONObject.put("data", (String) this.input);
                    }
                    jSONObject.put("token", tokenPair.token);
                } catch (JSONException e) {
                    // A JSON failure is reported to the listener in extra and ends the run before
                    // any NFC work.
                    e.printStackTrace();
                    ((ResultListener) this.extra).onError(CardDependencies.exceptionToResult(e));
                    return;
                }
                // Flag 2 is Base64.NO_WRAP, so the encoded JSON has no line breaks; this string is
                // the one checked, decoded back into the bytes to sign, and finally passed to
                // parseHeader.
                String encodeToString = Base64.encodeToString(jSONObject.toString().getBytes(), 2);
                CardSigner signer = (CardSigner) ((NfcSdk) this.owner).cardReader;
                Objects.requireNonNull(signer);
                ArrayList<String> missingFields = new ArrayList<>();
                ApduResult result;
                // Every failure below sets result and breaks out of this labeled block, so exactly
                // one ApduResult reaches the listener code after the try.
                cardRead:
                try {
                    // Without the NFC intent there is no tag to connect to, so the signer is reset
                    // and error 12001 is returned at once.
                    if (signer.intent == null) {
                        signer.reset();
                        result = new ApduResult(12001, ErrorTable.MESSAGES.get(12001).toString(), null, null);
                        break cardRead;
                    }
                    HashMap<PinType, String> inputs = signer.inputs;
                    PinType pinType = PinType.MYNUMBERCARD_SIGNER_PIN;
                    // A signer PIN in the inputs map replaces any PIN already held by the signer.
                    if (inputs.get(pinType) != null) {
                        signer.pin = signer.inputs.get(pinType);
                    }
                    // Only statuses 12002, 12007 and 12008 from the PIN check stop the read; any
                    // other status lets it continue with the same PIN.
                    int pinStatus = CardDataCodec.validatePin(3, 1, 1, signer.pin, null, null);
                    if (pinStatus == 12002 || pinStatus == 12007 || pinStatus == 12008) {
                        signer.reset();
                        result = new ApduResult(pinStatus, ErrorTable.MESSAGES.get(pinStatus).toString(), null, null);
                        break cardRead;
                    }
                    if (encodeToString == null || encodeToString.isEmpty()) {
                        signer.reset();
                        result = new ApduResult(12003, ErrorTable.MESSAGES.get(12003).toString(), null, null);
                        break cardRead;
                    }
                    // A timeout of zero or less is rejected with 12004, because the value is later
                    // applied unchanged as the IsoDep transceive timeout.
                    if (signer.timeout <= 0) {
                        signer.reset();
                        result = new ApduResult(12004, ErrorTable.MESSAGES.get(12004).toString(), null, null);
                        break cardRead;
                    }
                    String algorithm = signer.hashAlgorithm;
                    // Only SHA-1, SHA-256, SHA-384 and SHA-512 pass this check; any other name is
                    // rejected with 12005 before the card is contacted.
                    if (!"SHA-256".equals(algorithm) && !"SHA-1".equals(algorithm)
                            && !"SHA-384".equals(algorithm) && !"SHA-512".equals(algorithm)) {
                        signer.reset();
                        result = new ApduResult(12005, ErrorTable.MESSAGES.get(12005).toString(), null, null);
                        break cardRead;
                    }
                    // The PIN is upper-cased before it is sent to the card's verify command.
                    signer.pin = signer.pin.toUpperCase();
                    // The tag is taken from the intent's "android.nfc.extra.TAG" extra, the
                    // standard key under which the platform delivers a discovered tag.
                    IsoDep isoDep = IsoDep.get((Tag) signer.intent.getParcelableExtra("android.nfc.extra.TAG"));
                    byte[] digest;
                    try {
                        // Decoding with default flags reverses the NO_WRAP encoding above;
                        // malformed Base64 raises IllegalArgumentException, which becomes error
                        // 12006.
                        digest = Base64.decode(encodeToString, 0);
                    } catch (IllegalArgumentException e) {
                        signer.reset();
                        result = new ApduResult(12006, ErrorTable.MESSAGES.get(12006).toString(), null, null);
                        break cardRead;
                    }
                    // The decoded bytes are paired with the hash algorithm name, and the encode()
                    // output of this pair is what the card is asked to sign.
                    CompositeTask digestInfo = new CompositeTask(digest, signer.hashAlgorithm);
                    byte[] signature;
                    byte[] certificate;
                    try {
                        try {
                            // A failed connect closes the tag, resets the signer and returns 13100
                            // without sending any command.
                            isoDep.connect();
                        } catch (IOException e) {
                            isoDep.close();
                            signer.reset();
                            result = new ApduResult(13100, ErrorTable.MESSAGES.get(13100).toString(), null, null);
                            break cardRead;
                        }
                        // From here the card must answer in order: select the application, verify
                        // the signing PIN, compute the signature, read the certificate. Each
                        // non-zero status closes the tag and passes the card's own code and
                        // message on.
                        isoDep.setTimeout(signer.timeout);
                        EventBus card = new EventBus(isoDep);
                        ApduResult selected = card.selectApplication(FileIds.APPLICATION);
                        if (selected.code != 0) {
                            isoDep.close();
                            signer.reset();
                            result = new ApduResult(selected.code, (String) selected.message, null, null);
                            break cardRead;
                        }
                        ApduResult verified = card.verifyPin(FileIds.SIGNING_PIN, signer.pin);
                        if (verified.code != 0) {
                            isoDep.close();
                            // Codes the signer treats as retryable reset it through resetForRetry
                            // instead of reset.
                            if (signer.isRetryable(verified.code)) {
                                signer.resetForRetry();
                            } else {
                                signer.reset();
                            }
                            result = new ApduResult(verified.code, (String) verified.message, null, null);
                            break cardRead;
                        }
                        ApduResult signed = card.computeSignature(digestInfo.encode());
                        if (signed.code != 0) {
                            isoDep.close();
                            signer.reset();
                            result = new ApduResult(signed.code, (String) signed.message, null, null);
                            break cardRead;
                        }
                        // The signature bytes are kept only once the signing command has returned
                        // status 0.
                        signature = (byte[]) signed.data;
                        ApduResult read = card.readCertificate(FileIds.SIGNING_CERTIFICATE);
                        if (read.code != 0) {
                            isoDep.close();
                            signer.reset();
                            result = new ApduResult(read.code, (String) read.message, null, null);
                            break cardRead;
                        }
                        certificate = (byte[]) read.data;
                        isoDep.close();
                    } catch (IOException e) {
                        signer.reset();
                        String message = new StringBuilder()
                                .append(ErrorTable.MESSAGES.get(Integer.valueOf(99999)).toString())
                                .append(" : ").append(CardDataCodec.describe(e)).toString();
                        result = new ApduResult(99999, message, null, null);
                        break cardRead;
                    }
                    Map messages = ErrorTable.MESSAGES;
                    String okMessage = messages.get(0).toString();
                    // OID of the digest algorithm used for the signature
                    String hashOid;
                    String hashAlgorithm = signer.hashAlgorithm;
                    if ("SHA-256".equals(hashAlgorithm)) {
                        hashOid = "2.16.840.1.101.3.4.2.1";
                    } else if ("SHA-1".equals(hashAlgorithm)) {
                        hashOid = "1.3.14.3.2.26";
                    } else if ("SHA-384".equals(hashAlgorithm)) {
                        hashOid = "2.16.840.1.101.3.4.2.2";
                    } else if ("SHA-512".equals(hashAlgorithm)) {
                        hashOid = "2.16.840.1.101.3.4.2.3";
                    } else {
                        hashOid = "2.16.840.1.101.3.4.2.1";
                    }
                    // The signature result is built with success code 0 before the certificate
                    // checks; if any attribute is missing it is dropped and only the 17000-range
                    // error is returned.
                    SignatureResult signatureResult = new SignatureResult(0, okMessage, signature, certificate, digest, hashOid);
                    // Each missing certificate attribute adds its own bit to the 17000 error code.
                    byte[] name = DerReader.findValue(certificate, "2A83088C9B5508050501");
                    int missing;
                    // Bit 1 marks a missing name; each later check adds a distinct power of two,
                    // so the sum says exactly which attributes are absent.
                    if (name.length == 0) {
                        missingFields.add(messages.get(Integer.valueOf(17001)).toString());
                        missing = 1;
                    } else {
                        missing = 0;
                    }
                    byte[] gender = DerReader.findValue(certificate, "2A83088C9B5508050503");
                    if (gender.length == 0) {
                        missing += 2;
                        missingFields.add(messages.get(Integer.valueOf(17002)).toString());
                    }
                    byte[] birthDate = DerReader.findValue(certificate, "2A83088C9B5508050504");
                    if (birthDate.length == 0) {
                        missing += 4;
                        missingFields.add(messages.get(Integer.valueOf(17004)).toString());
                    } else {
                        // Only the last 8 bytes of the birth date value are kept; a value shorter
                        // than 8 bytes gives a negative start index, throws, and ends in the
                        // catch-all 99999 result.
                        birthDate = Arrays.copyOfRange(birthDate, birthDate.length - 8, birthDate.length);
                    }
                    byte[] address = DerReader.findValue(certificate, "2A83088C9B5508050505");
                    if (address.length == 0) {
                        missing += 8;
                        missingFields.add(messages.get(Integer.valueOf(17008)).toString());
                    }
                    byte[] altName = DerReader.findValue(certificate, "2A83088C9B5508050502");
                    if (altName.length == 0) {
                        missing += 16;
                        missingFields.add(messages.get(Integer.valueOf(17016)).toString());
                    }
                    byte[] nameAlias;
                    byte[] nameMain;
                    boolean hasAlias;
                    byte[] altNameAlias;
                    byte[] altNameMain;
                    // A name may carry a part enclosed in full-width brackets.
                    if (name.length > 0 && CardDataCodec.contains(name, "\uff3b")) {
                        // altName is cut at the places of the bracketed part in name; a missing
                        // altName is left whole, so the read ends with its missing-field error below.
                        if (altName.length == 0) {
                            altNameMain = altName;
                            altNameAlias = null;
                        } else {
                            // The part of altName that lines up with the bracketed section of name
                            // is removed, using the bracket positions found in name.
                            altNameMain = CardDataCodec.removeEnclosedAt(name, altName, "\uff3b", "\uff3d");
                            String nameText = new String(name);
                            // The alias is cut out of altName's text at the character indexes of
                            // the brackets in name's text; if either bracket is missing or altName
                            // is shorter, the substring throws and the read ends with 99999.
                            altNameAlias = new String(altName)
                                    .substring(nameText.indexOf("\uff3b") + 1, nameText.indexOf("\uff3d")).getBytes();
                        }
                        // The name is split into the bracketed alias and the name with that
                        // section removed, and hasAlias records that the split happened.
                        nameAlias = CardDataCodec.extractEnclosed(name, "\uff3b", "\uff3d");
                        nameMain = CardDataCodec.removeEnclosed(name, "\uff3b", "\uff3d");
                        hasAlias = true;
                    } else {
                        nameMain = name;
                        nameAlias = null;
                        altNameAlias = null;
                        hasAlias = false;
                        altNameMain = altName;
                    }
                    // The alternate address is checked last, adding bit 32.
                    byte[] altAddress = DerReader.findValue(certificate, "2A83088C9B5508050506");
                    if (altAddress.length == 0) {
                        missing += 32;
                        missingFields.add(messages.get(Integer.valueOf(17032)).toString());
                    }
                    if (missing != 0) {
                        // Worked example: a missing name (1) and a missing address (8) sum to 9,
                        // giving error 17009, with the two field labels from codes 17001 and 17008
                        // joined by U+3001 after the 17000 message.
                        int errorCode = missing + 17000;
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < missingFields.size(); i++) {
                            if (i != 0) {
                                builder.append("\u3001");
                            }
                            builder.append(((String) missingFields.get(i)).toString());
                        }
                        signer.reset();
                        String message = ErrorTable.MESSAGES.get(17000).toString() + builder.toString();
                        result = new ApduResult(errorCode, message, null, null);
                        break cardRead;
                    }
                    // On success one CertificateInfo carries both the raw attribute values and
                    // their alias-split forms, and it is returned next to the SignatureResult.
                    String infoMessage = messages.get(0).toString();
                    CertificateInfo certificateInfo = new CertificateInfo(0, infoMessage, name, nameMain, nameAlias, gender,
                            birthDate, address, altName, altNameMain, altNameAlias, altAddress, hasAlias);
                    String resultMessage = messages.get(0).toString();
                    result = new ApduResult(0, resultMessage, signatureResult, certificateInfo);
                } catch (Exception e) {
                    signer.reset();
                    String message = ErrorTable.MESSAGES.get(99999).toString() + " : " + CardDataCodec.describe(e);
                    result = new ApduResult(99999, message, null, null);
                }
                // The result code is mapped against the chip data holder; a non-null mapping is
                // reported as the error, otherwise the details and data set on the success path
                // are read back.
                ValuePair errorCodeToResult = CardDependencies.errorCodeToResult(result.code, (ChipDataHolder) ((NfcSdk) this.owner).dataHolder);
                if (errorCodeToResult != null) {
                    ((ResultListener) this.extra).onError(errorCodeToResult);
                } else {
                    CertificateInfo certificateInfo = (CertificateInfo) result.details;
                    SignatureResult signatureResult = (SignatureResult) result.data;
                    try {
                        ((ResultListener) this.extra).onSuccess(((ResponseMapper) ((NfcSdk) this.owner).responseMapper).parseHeader(encodeToString, certificateInfo, signatureResult));
                    } catch (ChipEngineException e) {
                        ((ResultListener) this.extra).onError(CardDependencies.exceptionToResult(e));
                    }
                }
                return;
            }
            case 10: {
                // Kind 10 fills the CaptureResult held in input with a fixed success status and
                // code "SE00000", plus the three frames held by the presenter's buffers.
                CardReaderPresenter cardReaderPresenter = ((ViewState) this.extra).presenter;
                TaskDispatcher resultHolder = (TaskDispatcher) ((TaskDispatcher) this.owner).value;
                CaptureResult captureResult = (CaptureResult) ((ScreenResult) this.input);
                captureResult.status = UsageHomeEffect.SUCCESS;
                captureResult.statusCode = "SE00000";
                captureResult.firstImage = (Bitmap) ((ErrorDetail) cardReaderPresenter.frameBuffer).value;
                captureResult.secondImage = (Bitmap) ((ErrorDetail) cardReaderPresenter.tracker).value;
                captureResult.thirdImage = (Bitmap) ((ErrorDetail) cardReaderPresenter.eventLogger).value;
                PackedData packedData = (PackedData) resultHolder.value;
                // A score is attached only when the packed data has exactly two values that are 1
                // and 2 in either order; {1,1}, {2,2}, a third value or null data all take the
                // null path below.
                if (packedData != null && packedData.values.length == 2 && packedData.values[0] != packedData.values[1] && ((packedData.values[0] == 1 || packedData.values[0] == 2) && (packedData.values[1] == 1 || packedData.values[1] == 2))) {
                    // count of 388 or more is HIGH, 332 to 387 is MIDDLE, lower is LOW; offset of
                    // 388 or more is SAME, else NOT_EQUAL. For example, count 350 with offset 400
                    // gives MIDDLE and SAME.
                    captureResult.evaluation = new MultiTask(new ValuePair(packedData.count >= 388 ? QualityLevel.HIGH : packedData.count >= 332 ? QualityLevel.MIDDLE : QualityLevel.LOW, packedData.count), new ValuePair(packedData.offset >= 388 ? MatchResult.SAME : MatchResult.NOT_EQUAL, packedData.offset));
                    return;
                }
                // Without a usable pair both evaluation entries are null, so readers of the result
                // must handle a missing score.
                captureResult.evaluation = new MultiTask((ValuePair) null, (ValuePair) null);
                return;
            }
            default:
                ((VerifyState) this.owner).done = true;
                return;
        }
    }

    /**
     * Reads input as a URL string and returns its host; a malformed or null string returns null,
     * which submitChallenge treats as a client that cannot be created.
     */
    public String getHost2() {
        try {
            return new URL((String) this.input).getHost();
        } catch (MalformedURLException unused) {
            return null;
        }
    }

    /**
     * The request token comes from extra, the first argument becomes User-Agent and the second the
     * API version header, and the language header follows the device's default locale at call
     * time.
     */
    public List<KeyValue> buildHeaders(String str, String str2) {
        return Arrays.asList(new KeyValue("X-Ekyc-Request-Token", (String) this.extra), new KeyValue("X-Ekyc-Api-Version", str2), new KeyValue("User-Agent", str), new KeyValue("X-Ekyc-Current-Language", LocaleUtils.normalizeLanguage(Locale.getDefault())));
    }

    /**
     * Reads the whole response body and pairs it with the status code; owner must hold a non-null
     * BiometricManager or the call fails after the status is read.
     */
    public ApiResponse3 readResponse(HttpsURLConnection conn) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        int responseCode;
        try {
            responseCode = conn.getResponseCode();
            BiometricManager biometricManager = (BiometricManager) this.owner;
            conn.getRequestMethod();
            Objects.toString(conn.getURL());
            Objects.requireNonNull(biometricManager);
            // Status 200 and 201 read the normal stream; any other 4xx or 5xx reads the error
            // stream, so for example 404 yields the server's error body while 302 still reads the
            // normal stream.
            if (responseCode != 200 && responseCode != 201) {
                if (responseCode / 100 != 4 && responseCode / 100 != 5) {
                    inputStream = conn.getInputStream();
                } else {
                    inputStream = conn.getErrorStream();
                }
            } else {
                inputStream = conn.getInputStream();
            }
            // The reader decodes as UTF-8 when the connection reports no content encoding.
            String encoding = conn.getContentEncoding() == null ? "UTF-8" : conn.getContentEncoding();
            inputStreamReader = new InputStreamReader(inputStream, encoding);
            bufferedReader = new BufferedReader(inputStreamReader);
            // Lines are appended without separators, so line breaks in the body are not kept in
            // the returned text.
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (Throwable th) {
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            throw th;
        }
        bufferedReader.close();
        inputStreamReader.close();
        if (inputStream != null) {
            inputStream.close();
        }
        String body = sb.toString();
        BiometricManager biometricManager = (BiometricManager) this.owner;
        conn.getRequestMethod();
        Objects.toString(conn.getURL());
        Objects.requireNonNull(biometricManager);
        return new ApiResponse3(body, responseCode);
    }

    @Override
    public void onResult(ObservableAdapter.ObserverWrapper subscriber) {
        int i = this.kind;
        if (i == 2) {
            TextPair tokenResponse = (TextPair) this.input;
            // Without a token response nothing is sent and the observer fails with
            // MissingTokenException.
            if (tokenResponse == null) {
                subscriber.observer.onError(new MissingTokenException());
                return;
            }
            try {
                String deviceInfo = ((DeviceInfoProvider) ((CardResponseMapper) this.owner).cryptoHelper).toJson();
                ((IdentityClient) ((CardResponseMapper) this.owner).nfcSession).initSession(tokenResponse.id, tokenResponse.token, deviceInfo);
                String resolveTypeCode = CardResponseMapper.resolveTypeCode((CardResponseMapper) this.owner, (DocumentType2) this.extra);
                CodeResult code = ((IdentityClient) ((CardResponseMapper) this.owner).nfcSession).initDocument(resolveTypeCode);
                CodeResult withSuccessCode = CardResponseMapper.withRequiredFlag((CardResponseMapper) this.owner, code);
                // A non-201 document result is passed to onError as a raw ResponseCodeException,
                // while a thrown one is converted through toCardException.
                if (withSuccessCode.value == 201) {
                    subscriber.observer.onComplete();
                } else {
                    subscriber.observer.onError(new ResponseCodeException(withSuccessCode.code.body, withSuccessCode.value));
                }
            } catch (IOException | CardException | JsonDecodeException | JsonParseException e) {
                subscriber.observer.onError(e);
            } catch (ResponseCodeException e) {
                subscriber.observer.onError(CardResponseMapper.toCardException((CardResponseMapper) this.owner, e));
            }
        } else if (i != 7) {
            submitKeyChallenge(subscriber);
        } else {
            submitChallenge(subscriber);
        }
    }

    public ApiResponse3 sendRequest(HttpRequest request) throws IOException {
        StringBuilder sb = new StringBuilder().append((String) this.input).append(request.url);
        List<QueryParam> cookies = request.cookies;
        String str;
        if (cookies != null && cookies.size() != 0) {
            Uri.Builder builder = new Uri.Builder();
            for (QueryParam param : request.cookies) {
                builder.appendQueryParameter(param.name, param.value);
            }
            str = PaddedStringBuilders.of("?").append(builder.build().getEncodedQuery()).toString();
        } else {
            str = "";
        }
        URL url = new URL(sb.append(str).toString());
        URL url1;
        try {
            // URI normalisation removes "." and ".." segments before connecting; a URL that is not
            // a valid URI becomes an IOException.
            url1 = url.toURI().normalize().toURL();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        HttpsURLConnection httpsURLConnection = null;
        ApiResponse3 readResponse;
        try {
            httpsURLConnection = (HttpsURLConnection) url1.openConnection();
            // Connect and read each time out after 30 seconds.
            httpsURLConnection.setConnectTimeout(30000);
            httpsURLConnection.setReadTimeout(30000);
            int i = request.requestCode;
            String str2;
            // Request code 1 is POST, 2 is GET and 3 is PUT; any other code throws a
            // NullPointerException before anything is sent.
            if (i == 1) {
                str2 = "POST";
            } else if (i == 2) {
                str2 = "GET";
            } else {
                if (i != 3) {
                    throw null;
                }
                str2 = "PUT";
            }
            httpsURLConnection.setRequestMethod(str2);
            for (KeyValue header : request.headers) {
                httpsURLConnection.setRequestProperty(header.key, header.value);
                BiometricManager biometricManager = (BiometricManager) this.owner;
                httpsURLConnection.getRequestMethod();
                Objects.toString(httpsURLConnection.getURL());
                Objects.requireNonNull(biometricManager);
            }
            // The output and input flags come straight from the request's multipart and secure
            // fields, so output is enabled only when multipart is set.
            httpsURLConnection.setDoOutput(request.multipart);
            httpsURLConnection.setDoInput(request.secure);
            List parts = request.parts;
            // With parts present the body is multipart, using request.body as the boundary;
            // otherwise the contentType field is sent as the raw body text.
            if (parts != null) {
                writeMultipart(httpsURLConnection, parts, request.body);
            } else {
                writeBody(httpsURLConnection, request.contentType);
            }
            // The body is written before connect(), because obtaining the output stream already
            // opens the connection and the headers must be set first.
            httpsURLConnection.connect();
            readResponse = readResponse(httpsURLConnection);
        } catch (Throwable th) {
            // The connection is dropped on both the failure and the normal path.
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw th;
        }
        httpsURLConnection.disconnect();
        return readResponse;
    }

    public void sendClientLogs(String str, String str2, String str3, LogBatch logBatch) throws JsonParseException2, IOException {
        List arrayList;
        String str4;
        if (TextUtils.isEmpty(str2)) {
            // The request token header is added only when a non-empty token is given; the key,
            // version "1.0.0" and user agent are sent every time.
            arrayList = Arrays.asList(new KeyValue("X-Ekyc-Api-Key", str), new KeyValue("X-Ekyc-Api-Version", "1.0.0"), new KeyValue("User-Agent", str3));
        } else {
            arrayList = Arrays.asList(new KeyValue("X-Ekyc-Api-Key", str), new KeyValue("X-Ekyc-Request-Token", str2), new KeyValue("X-Ekyc-Api-Version", "1.0.0"), new KeyValue("User-Agent", str3));
        }
        try {
            str4 = logBatch.toJson();
        } catch (JSONException e) {
            throw new JsonParseException2(e);
        }
        Objects.requireNonNull((RequestBuilder) this.extra);
        // The logs go out as a POST to "/client_logs" with a JSON body, and the Content-Type
        // header is appended to a copy of the header list.
        HttpRequest request = new HttpRequest("/client_logs");
        request.requestCode = 1;
        request.multipart = true;
        request.secure = true;
        ArrayList arrayList2 = new ArrayList(arrayList);
        arrayList2.add(new KeyValue("Content-Type", "application/json"));
        request.headers = arrayList2;
        request.contentType = str4;
        ((RequestTask) this.input).sendRequest(request);
    }

    @Override
    public Object getToken(PendingTask task) {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.input;
        String str = (String) this.extra;
        String str2 = (String) this.owner;
        Objects.requireNonNull(firebaseInstanceId);
        String id;
        try {
            com.google.firebase.iid.a_2 store = FirebaseInstanceId.j;
            String storeKey = firebaseInstanceId.b.d();
            // The store update happens under the store's own lock so that concurrent callers do
            // not interleave its read and write.
            synchronized (store) {
                long value = store.d(storeKey);
                store.c.put(storeKey, value);
            }
            id = FirebaseInstanceId.a(firebaseInstanceId.f.getId());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        com.google.firebase.iid.a_2.a_3 token = firebaseInstanceId.h(str, str2);
        PendingTask result;
        // When l(token) returns false, no request is made and the stored token is returned
        // directly.
        if (!firebaseInstanceId.l(token)) {
            result = TaskResults.completed(new TokenResult(id, token.a));
        } else {
            RequestTracker tracker = firebaseInstanceId.e;
            KeyGroup keyGroup = new KeyGroup(firebaseInstanceId, id, str, str2, token);
            // Under the tracker's lock, a request already pending for the same pair is joined
            // instead of starting a second one.
            synchronized (tracker) {
                Pair pair = new Pair<>(str, str2);
                result = tracker.pending.get(pair);
                if (result != null) {
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        String valueOf = String.valueOf(pair);
                        Log.d("FirebaseInstanceId", new StringBuilder(valueOf.length() + 29).append("Joining ongoing request for: ").append(valueOf).toString());
                    }
                } else {
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        String valueOf2 = String.valueOf(pair);
                        Log.d("FirebaseInstanceId", new StringBuilder(valueOf2.length() + 24).append("Making new request for: ").append(valueOf2).toString());
                    }
                    // A new request is registered in the pending map under the pair, and the
                    // continuation built from the tracker and pair runs on the tracker's executor
                    // once it finishes.
                    result = keyGroup.start().continueWith(tracker.executor, new CompositeTask(tracker, pair));
                    tracker.pending.put(pair, result);
                }
            }
        }
        return result;
    }

    public void writeBody(HttpsURLConnection conn, String str) throws CardException {
        // A null or empty body writes nothing and leaves the output stream untouched; otherwise
        // the text is written as UTF-8.
        if (!TextUtils.isEmpty(str)) {
            try (OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream(), StandardCharsets.UTF_8)) {
                writer.write(str);
                BiometricManager biometricManager = (BiometricManager) this.owner;
                conn.getRequestMethod();
                Objects.toString(conn.getURL());
                Objects.requireNonNull(biometricManager);
                writer.flush();
            } catch (IOException e) {
                throw new CardException(e);
            }
        }
    }

    /**
     * Writes each field as a form-data part: the boundary line, a Content-Disposition line with
     * optional name and filename, an optional Content-Type line, a blank line, then the value and
     * CRLF.
     */
    public void writeMultipart(HttpsURLConnection conn, List<ValueField<?>> list, String str) throws IOException, CardException {
        DataOutputStream dataOutputStream = new DataOutputStream(conn.getOutputStream());
        StringBuffer stringBuffer = new StringBuffer();
        for (ValueField<?> field : list) {
            StringBuilder sb = new StringBuilder();
            Objects.requireNonNull(field);
            StringBuilder partHeader = sb.append("--" + str + "\r\n");
            StringBuilder sb2 = new StringBuilder("Content-Disposition: form-data");
            if (field.name != null) {
                sb2.append(PaddedStringBuilders.of(";name=\"").append(field.name).append("\"").toString());
            }
            if (field.fileName != null) {
                sb2.append(PaddedStringBuilders.of(";filename=\"").append(field.fileName).append("\"").toString());
            }
            StringBuilder withDisposition = partHeader.append(sb2.append("\r\n").toString());
            StringBuffer stringBuffer2 = new StringBuffer();
            if (field.contentType != null) {
                stringBuffer2.append(PaddedStringBuilders.of("Content-Type: ").append(field.contentType).append("\r\n").toString());
            }
            String sb3 = withDisposition.append(stringBuffer2.toString()).toString();
            dataOutputStream.writeBytes(sb3);
            stringBuffer.append(sb3);
            dataOutputStream.writeBytes("\r\n");
            stringBuffer.append("\r\n");
            Object value = field.value;
            // String values go through writeBytes, which writes only the low eight bits of each
            // char, one byte per character.
            if (value instanceof String) {
                String str2 = (String) value;
                dataOutputStream.writeBytes(str2);
                dataOutputStream.writeBytes("\r\n");
                stringBuffer.append(str2);
                stringBuffer.append("\r\n");
                continue;
            }
            // Only String and byte[] values are supported; any other type raises CardException
            // naming the class, and a null value fails with NullPointerException when its class is
            // read.
            if (!(value instanceof byte[])) {
                throw new CardException(PaddedStringBuilders.of("unknown multipart data format : ").append(field.value.getClass().getSimpleName()).toString());
            }
            byte[] bArr = (byte[]) value;
            dataOutputStream.write(bArr);
            dataOutputStream.writeBytes("\r\n");
            stringBuffer.append("data... byte size ");
            stringBuffer.append(bArr.length);
            stringBuffer.append("\r\n");
        }
        // The closing boundary with the trailing "--" ends the body; it is written once, after all
        // parts.
        String str3 = "--" + str + "--\r\n";
        dataOutputStream.writeBytes(str3);
        stringBuffer.append(str3);
        BiometricManager biometricManager = (BiometricManager) this.owner;
        conn.getRequestMethod();
        Objects.toString(conn.getURL());
        Objects.requireNonNull(biometricManager);
        dataOutputStream.close();
    }

    /**
     * Replaces the VerifyState session with a new PendingRequest for the code; only codes with
     * ordinals 8 through 20 are also logged, as an error with an empty detail.
     */
    public void setState(SessionObserver sessionObserver) {
        FaceErrorCode faceErrorCode = (FaceErrorCode) sessionObserver;
        ((VerifyState) this.owner).session = new PendingRequest(faceErrorCode);
        boolean z;
        switch (faceErrorCode.ordinal()) {
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                z = true;
                break;
            default:
                z = false;
                break;
        }
        if (z) {
            ((EventLogger) ((ChipLogMarker) this.extra)).logError(faceErrorCode.name(), "");
        }
    }

    /**
     * Same as setState, but labels from a DisplayLabels throwable fill the title and message, and
     * codes with ordinals 8 through 20 log the throwable itself.
     */
    public void setErrorState(SessionObserver sessionObserver, Throwable th) {
        FaceErrorCode faceErrorCode = (FaceErrorCode) sessionObserver;
        PendingRequest pendingRequest = new PendingRequest(faceErrorCode);
        if (th instanceof DisplayLabels) {
            DisplayLabels labels = (DisplayLabels) th;
            pendingRequest.tag = labels.title();
            pendingRequest.message = labels.message();
        }
        ((VerifyState) this.owner).session = pendingRequest;
        boolean z;
        switch (faceErrorCode.ordinal()) {
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                z = true;
                break;
            default:
                z = false;
                break;
        }
        if (z) {
            ((EventLogger) ((ChipLogMarker) this.extra)).logException(faceErrorCode.name(), th);
        }
    }

    /**
     * Needs a start time from recordStartTime for the same angle, or it throws. It returns true
     * once more than 1000 ms of elapsed realtime have passed; for example start 5000 and now 6001
     * gives true, exactly 1000 gives false.
     */
    public boolean isTimedOut(CaptureAngle id) {
        Long l = (Long) ((HashMap) this.input).get(id);
        if (l == null) {
            throw new IllegalStateException("no startTime");
        }
        Objects.requireNonNull((BiometricManager) this.owner);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The TimeoutConfig is only checked for null, and the limit stays the fixed 1000 ms.
        Objects.requireNonNull((TimeoutConfig) this.extra);
        return elapsedRealtime - l > 1000L;
    }

    @Override
    public void onComplete(PendingTask task) {
        // Removes the key from the manager's pending map under that map's lock, then cancels the
        // scheduled future without interrupting it if it is running.
        TaskManager taskManager = (TaskManager) this.input;
        String key = (String) this.extra;
        ScheduledFuture future = (ScheduledFuture) this.owner;
        synchronized (taskManager.pending) {
            taskManager.pending.remove(key);
        }
        future.cancel(false);
    }

    public void markFinished() {
        ((VerifyState) this.owner).busy = true;
    }

    /**
     * Records, or overwrites, the start time for the angle in the map that the kind-taking
     * constructor creates for every kind except 8.
     */
    public void recordStartTime(CaptureAngle id) {
        Objects.requireNonNull((BiometricManager) this.owner);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ((HashMap) this.input).put(id, elapsedRealtime);
    }

    public boolean hasNoStartTime(CaptureAngle id) {
        return !((HashMap) this.input).containsKey(id);
    }

    /**
     * A MissingDataException prefers the fallback placeholder and falls back to the error
     * placeholder only when no fallback resolves; any other error uses the error placeholder.
     */
    public ErrorResult createErrorResult(ImageRequest imageRequest, Throwable th) {
        Drawable drawable;
        if (th instanceof MissingDataException) {
            drawable = RequestUtils.resolvePlaceholder(imageRequest, imageRequest.fallbackRes, imageRequest.fallbackDrawable, imageRequest.defaults.fallback);
            if (drawable == null) {
                drawable = RequestUtils.resolvePlaceholder(imageRequest, imageRequest.errorRes, imageRequest.errorDrawable, imageRequest.defaults.error);
            }
        } else {
            drawable = RequestUtils.resolvePlaceholder(imageRequest, imageRequest.errorRes, imageRequest.errorDrawable, imageRequest.defaults.error);
        }
        return new ErrorResult(drawable, imageRequest, th);
    }

    /**
     * Non-hardware configs are always accepted. A hardware config is refused when the request
     * disallows it, or when the target view is attached to a window that is not hardware
     * accelerated; detached views and non-view targets are accepted.
     */
    public boolean isConfigAllowed(ImageRequest imageRequest, Bitmap.Config config) {
        if (!ChipUtils.isHardwareConfig(config)) {
            return true;
        }
        if (!imageRequest.allowHardware) {
            return false;
        }
        DrawableCallback target = imageRequest.target;
        if (!(target instanceof ViewDrawableCallback)) {
            return true;
        }
        View view = ((ViewDrawableCallback) target).getView();
        boolean z = view.isAttachedToWindow() && !view.isHardwareAccelerated();
        return !z;
    }

    public boolean isAllowedForSize(ImageRequest imageRequest, ImageOptions imageOptions) {
        // Hardware must also be allowed by the BitmapPolicy in owner for this size, the policy
        // chosen by the kind 22 constructor from the API level.
        return isConfigAllowed(imageRequest, imageRequest.bitmapConfig) && ((BitmapPolicy) this.owner).allowHardware(imageOptions);
    }

    public boolean isTransformationFree(ImageRequest imageRequest) {
        // A request counts as transformation-free when it has no transformations or when its
        // config is one that transformations can use.
        return imageRequest.transformations.isEmpty() || CollectionUtils.contains(Bitmaps.VALID_TRANSFORMATION_CONFIGS, imageRequest.bitmapConfig);
    }

    public LoadOptions buildLoadOptions(ImageRequest imageRequest, ImageOptions imageOptions) {
        int intValue;
        Bitmap.Config config;
        // If transformations cannot use the requested config or the hardware checks fail, decoding
        // falls back to ARGB_8888.
        if (!isTransformationFree(imageRequest) || !isAllowedForSize(imageRequest, imageOptions)) {
            config = Bitmap.Config.ARGB_8888;
        } else {
            config = imageRequest.bitmapConfig;
        }
        // The request's network cache policy applies only when the loader options enable it;
        // otherwise the fixed value 4 is passed.
        if (((ImageLoaderOptions) this.extra).useNetworkPolicy) {
            intValue = imageRequest.networkCachePolicy;
        } else {
            intValue = 4;
        }
        // RGB_565 is allowed only when the request permits it, has no transformations and the
        // config is not ALPHA_8. The request's scale is kept only when both width and height are
        // defined; otherwise FIT is used.
        if (!imageRequest.allowRgb565 || !imageRequest.transformations.isEmpty() || config == Bitmap.Config.ALPHA_8) {
            return new LoadOptions(imageRequest.context, config, imageRequest.colorSpace, imageOptions, (!Checks.areEqual(imageOptions.width, Dimension.Undefined.INSTANCE) && !Checks.areEqual(imageOptions.height, Dimension.Undefined.INSTANCE)) ? imageRequest.scale : ScaleConfig.FIT, RequestUtils.isValidTarget(imageRequest), false, imageRequest.premultipliedAlpha, imageRequest.diskCacheKey, imageRequest.headers, imageRequest.tags, imageRequest.parameters, imageRequest.memoryCachePolicy, imageRequest.diskCachePolicy, intValue);
        }
        return new LoadOptions(imageRequest.context, config, imageRequest.colorSpace, imageOptions, (!Checks.areEqual(imageOptions.width, Dimension.Undefined.INSTANCE) && !Checks.areEqual(imageOptions.height, Dimension.Undefined.INSTANCE)) ? imageRequest.scale : ScaleConfig.FIT, RequestUtils.isValidTarget(imageRequest), true, imageRequest.premultipliedAlpha, imageRequest.diskCacheKey, imageRequest.headers, imageRequest.tags, imageRequest.parameters, imageRequest.memoryCachePolicy, imageRequest.diskCachePolicy, intValue);
    }

    /**
     * Kind 26 instance for getToken, holding the Firebase instance and the two strings that
     * identify the token request.
     */
    public RequestTask(FirebaseInstanceId firebaseInstanceId, String str, String str2) {
        this.kind = 26;
        this.input = firebaseInstanceId;
        this.extra = str;
        this.owner = str2;
    }

    /**
     * Kind 24 instance for onComplete, pairing a pending-map key with the future to cancel.
     */
    public RequestTask(TaskManager taskManager, String str, ScheduledFuture future) {
        this.kind = 24;
        this.input = taskManager;
        this.extra = str;
        this.owner = future;
    }

    /**
     * Kind 28 instance; a null argument list is rejected here before any slot is set.
     */
    public RequestTask(Invoker ssmcRequestClient, List list, RequestTask callTask) {
        this.kind = 28;
        Checks.checkNotNull(list, "arguments");
        this.input = ssmcRequestClient;
        this.extra = list;
        this.owner = callTask;
    }

    public RequestTask(byte[] bArr, byte[] bArr2, byte[] bArr3) {
        this.kind = 27;
        this.input = bArr;
        this.extra = bArr2;
        this.owner = bArr3;
    }

    public RequestTask(Bitmap bitmap, Bitmap bitmap2, Bitmap bitmap3) {
        this.kind = 0;
        this.input = bitmap;
        this.extra = bitmap2;
        this.owner = bitmap3;
    }

    /**
     * Kind 6 leaves input null and keeps the request builder in extra and the BiometricManager in
     * owner.
     */
    public RequestTask(BiometricManager biometricManager, RequestBuilder requestFactory2) {
        this.kind = 6;
        this.extra = requestFactory2;
        this.owner = biometricManager;
    }

    /**
     * Kind 20 stores the request builder, the BiometricManager and the JSON parser in that order
     * across input, extra and owner.
     */
    public RequestTask(BiometricManager biometricManager, RequestBuilder requestFactory2, JsonParser jsonParser) {
        this.kind = 20;
        this.input = requestFactory2;
        this.extra = biometricManager;
        this.owner = jsonParser;
    }

    /**
     * Kind 17 creates its own VerifyState, which setState, setErrorState, markFinished and run's
     * default branch all write to.
     */
    public RequestTask(BiometricManager biometricManager, ChipLogMarker eventLogger2) {
        this.kind = 17;
        this.owner = new VerifyState();
        this.input = biometricManager;
        this.extra = eventLogger2;
    }

    /**
     * Kind 18 without a token: input is the base URL for sendRequest, and extra stays null, so
     * buildHeaders sends a null request token.
     */
    public RequestTask(String str, BiometricManager biometricManager) {
        this.kind = 18;
        this.input = str;
        this.owner = biometricManager;
    }

    /**
     * Kind 15 with a new one-element list in owner.
     */
    public RequestTask(String str, String str2, KeyValuePair keyValuePair) {
        this.kind = 15;
        this.input = str;
        this.extra = str2;
        ArrayList arrayList = new ArrayList();
        this.owner = arrayList;
        arrayList.add(keyValuePair);
    }

    public RequestTask(InferenceModel inferenceModel, ActionTask passportInferenceTask, RequestTask callTask) {
        this.kind = 14;
        this.input = inferenceModel;
        this.extra = passportInferenceTask;
        this.owner = callTask;
    }

    /**
     * Kind 19 starts with an empty list in input.
     */
    public RequestTask(RequestTask callTask, DeviceInfoProvider deviceInfoProvider) {
        this.kind = 19;
        this.input = new ArrayList();
        this.extra = callTask;
        this.owner = deviceInfoProvider;
    }

    /**
     * Kind 10 instance whose run() fills in the capture result from the view state's presenter and
     * the dispatcher's packed data.
     */
    public RequestTask(ScreenResult settings2, ViewState viewState, TaskDispatcher taskDispatcher) {
        this.kind = 10;
        this.input = settings2;
        this.extra = viewState;
        this.owner = taskDispatcher;
    }

    public RequestTask(DocumentType2 documentType, String str, String str2) {
        this.kind = 11;
        this.input = documentType;
        this.extra = str;
        this.owner = str2;
    }

    /**
     * Kind 4 keeps only the error code in input.
     */
    public RequestTask(TermsErrorCode nfcSdk) {
        this.kind = 4;
        this.input = nfcSdk;
    }

    /**
     * Kind 3 instance for the card-signing branch of run(); the state callback in extra receives
     * the outcome through the ResultListener methods.
     */
    public RequestTask(NfcSdk nfcSdk, String str, ChipReaderScreen.StateCallback stateCallback) {
        this.kind = 3;
        this.owner = nfcSdk;
        this.input = str;
        this.extra = stateCallback;
    }

    /**
     * Kind 2 instance for the session and document setup in onResult.
     */
    public RequestTask(CardResponseMapper nfcSession, TextPair tokenResponse, DocumentType2 apiClient) {
        this.kind = 2;
        this.owner = nfcSession;
        this.input = tokenResponse;
        this.extra = apiClient;
    }

    /**
     * The kind is taken from the caller; kind 8 leaves input null, so the start-time methods
     * cannot be used on it, and every other kind gets a fresh map.
     */
    public RequestTask(TimeoutConfig timeoutConfig, BiometricManager biometricManager, int i) {
        this.kind = i;
        if (i != 8) {
            this.input = new HashMap();
            this.extra = timeoutConfig;
            this.owner = biometricManager;
            return;
        }
        this.input = null;
        this.extra = timeoutConfig;
        this.owner = biometricManager;
    }

    /**
     * Kind 7 instance for submitChallenge, holding the submitter, the frame holder and the face
     * direction.
     */
    public RequestTask(KycSubmitter kycSubmitter, ErrorDetail frameBuffer2, FaceDirection direction) {
        this.kind = 7;
        this.owner = kycSubmitter;
        this.input = frameBuffer2;
        this.extra = direction;
    }

    public RequestTask(ViewState viewState, ActionTask passportInferenceTask, ViewLocationInfo viewLocationInfo) {
        this.kind = 16;
        this.input = viewState;
        this.extra = passportInferenceTask;
        this.owner = viewLocationInfo;
    }

    public RequestTask(ViewState viewState, MultiTask passportResult, ViewLocationInfo viewLocationInfo) {
        this.kind = 13;
        this.input = viewState;
        this.extra = passportResult;
        this.owner = viewLocationInfo;
    }

    /**
     * Kind 12 instance; onResult sends it to submitKeyChallenge because it is neither kind 2 nor
     * 7.
     */
    public RequestTask(PhotoResultProcessor photoResultProcessor, FaceCaptureStep photos, CalendarStyle uploadRegionRequest) {
        this.kind = 12;
        this.owner = photoResultProcessor;
        this.input = photos;
        this.extra = uploadRegionRequest;
    }

    public RequestTask(MultiTask passportResult, EmptyMarker capturedImage, EventBus passportTypeInference) {
        this.kind = 9;
        this.input = passportResult;
        this.extra = capturedImage;
        this.owner = passportTypeInference;
    }

    /**
     * Kind 18 with a request token in extra, so buildHeaders and sendRequest on this instance send
     * both the base URL and the token.
     */
    public RequestTask(String str, String str2, BiometricManager biometricManager) {
        this.kind = 18;
        this.input = str;
        this.extra = str2;
        this.owner = biometricManager;
    }

    /**
     * Kind 15 storing the given list itself in owner.
     */
    public RequestTask(String str, String str2, ArrayList arrayList) {
        this.kind = 15;
        this.input = str;
        this.extra = str2;
        this.owner = arrayList;
    }

    /**
     * Kind 23 builds two lists in mask order, so index i of the shape animations and of the
     * opacity animations both belong to mask i.
     */
    public RequestTask(List list) {
        this.kind = 23;
        this.owner = list;
        this.input = new ArrayList(list.size());
        this.extra = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ((List) this.input).add(((Mask) list.get(i)).shape.createAnimation());
            AnimatableValue opacity = ((Mask) list.get(i)).opacity;
            ((List) this.extra).add(opacity.createAnimation());
        }
    }

    /**
     * Kind 29 starts with an empty concurrent map in owner.
     */
    public RequestTask(HttpClientFactory httpClientFactory, ConfigurationService configurationService) {
        this.kind = 29;
        this.input = httpClientFactory;
        this.extra = configurationService;
        this.owner = new ConcurrentHashMap();
    }

    public RequestTask(Preferences fileLoader, ImageLoaderOptions apiClient, ImageLogger pageManager) {
        // Kind 22 instance for the image-loading helpers: extra supplies the network-policy switch
        // read by buildLoadOptions, and owner the hardware policy read by isAllowedForSize.
        this.kind = 22;
        this.input = fileLoader;
        this.extra = apiClient;
        int sdk = Build.VERSION.SDK_INT;
        // Hardware bitmaps: off before API 26 or when blocked, size-limited on API 26 and 27.
        this.owner = sdk >= 26 && !HardwareSupport.blocked
                ? sdk != 26 && sdk != 27 ? new FixedBitmapPolicy(true) : new LimitedBitmapPolicy(pageManager)
                : new FixedBitmapPolicy(false);
    }

    /**
     * Kind 25 stores two strings and a histogram registry.
     */
    public RequestTask(String str, String str2, HistogramRegistry histogramRegistry) {
        this.kind = 25;
        this.input = str;
        this.extra = str2;
        this.owner = histogramRegistry;
    }
}
