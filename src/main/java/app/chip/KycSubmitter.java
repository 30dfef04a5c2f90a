/*
 * Submits identity-document data and turns server replies into results. Requests are LabeledText
 * lists of RequestParts; each body is encrypted by httpClient.buildSecureMessage and sent with its
 * hash, and the last message's key and value are copied onto the request. Replies become
 * ApiResponse2 or PersonResponse, with person fields decrypted from Base64 and coded values
 * normalized. mapException turns error codes into exceptions and, for maintenance errors, adds a
 * title and a date-based message. sendRequest wraps a RequestTask in a stream set to a 2000 ms
 * timeout and 2 attempts.
 */
package app.chip;

import android.text.TextUtils;

import app.analytics2.RequestTask;
import biometric.BiometricManager;
import command.ChipCommandProcessor;
import app.dispatch.TaskDispatcher;
import logging.LoggerFactory;
import pair.DataPair;
import response.RawResponse;
import signing.Signer;
import text.StringConcat;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;

public final class KycSubmitter implements MarkerInterface {
    /**
     * Cast to VerificationApiClient wherever this class uses it.
     */
    public Marker6 session;
    public CryptoHelper httpClient;
    public Signer tokenSigner;
    /**
     * Cast to DeviceInfoProvider to produce the device JSON sent with a document request.
     */
    public Marker keyStore;
    public Signer signer;
    public StepListener2 responseParser;
    /**
     * On the failure paths of fetchResult it is only checked for null.
     */
    public BiometricManager errorReporter;
    /**
     * Builds the maintenance message from the parsed text and the start and end dates.
     */
    public MaintenanceMessageBuilder dateFormatter;
    public final RequestBuilder requestBuilder;
    /**
     * Produces the JSON bodies (entries, card print, residence) that the request builders encrypt.
     */
    public final JsonRequestBuilder textCodec;

    public KycSubmitter(VerificationApiClient session, BiometricManager errorReporter, VerifyContext responseParser, CryptoHelper httpClient, Signer signer, DeviceInfoProvider keyStore, Signer tokenSigner, MaintenanceMessageBuilder dateFormatter, RequestBuilder requestBuilder, JsonRequestBuilder textCodec) {
        this.session = session;
        this.errorReporter = errorReporter;
        this.responseParser = responseParser;
        this.httpClient = httpClient;
        this.signer = signer;
        this.keyStore = keyStore;
        this.tokenSigner = tokenSigner;
        this.dateFormatter = dateFormatter;
        this.requestBuilder = requestBuilder;
        this.textCodec = textCodec;
    }


    @Deprecated
    public final ApiResponse2 fetchResult(TextPair pair, DocumentType2 documentType, int step) throws Exception {
        try {
            Marker6 current = this.session;
            String label = pair.label;
            String code = pair.code;
            String deviceJson = ((DeviceInfoProvider)this.keyStore).toJson();
            VerificationApiClient client = (VerificationApiClient)current;
            client.tokenStore = new RequestTask(label, code, client.appConfig);
            client.endpoint = deviceJson;
            String codeKey = buildCodeKey(documentType, step);
            return toResponse(((VerificationApiClient)this.session).initDocument(codeKey));
        } catch (IOException e) {
            BiometricManager reporter = this.errorReporter;
            e.getMessage();
            Objects.requireNonNull(reporter);
            return new ApiResponse2((NfcCardVerifier)null, 999, "");
        } catch (JsonDecodeException e) {
            BiometricManager reporter = this.errorReporter;
            e.getMessage();
            Objects.requireNonNull(reporter);
            return new ApiResponse2((NfcCardVerifier)null, 999, "");
        } catch (CardException e) {
            BiometricManager reporter = this.errorReporter;
            e.getMessage();
            Objects.requireNonNull(reporter);
            return new ApiResponse2((NfcCardVerifier)null, 999, "");
        } catch (JsonParseException e) {
            BiometricManager reporter = this.errorReporter;
            e.getMessage();
            Objects.requireNonNull(reporter);
            return new ApiResponse2((NfcCardVerifier)null, 999, "");
        } catch (ResponseCodeException e) {
            throw this.mapException(e);
        }
    }


    /**
     * Starts from the exception LoggerFactory assigns to the numeric code. Only a
     * ServerMaintenanceException gets more detail: a title, plus a message built from the text and
     * the start and end dates parsed out of the error detail. If parsing the detail throws
     * DataException, a LocalizedErrorException wrapping that failure is returned instead.
     */
    public final Exception mapException(ResponseCodeException error) {
        Exception result = LoggerFactory.exceptionForCode(error.code);
        if (result instanceof ServerMaintenanceException) {
            ServerMaintenanceException serverError = (ServerMaintenanceException)result;
            try {
                Signer parser = this.tokenSigner;
                String detail = error.detail;
                Objects.requireNonNull(parser);
                ChipCommandProcessor parsed = Signer.parse(detail);
                String text = (String)parsed.text;
                Date startDate = (Date)parsed.startDate;
                Date endDate = (Date)parsed.endDate;
                String message = this.dateFormatter.buildMessage(text, startDate, endDate);
                serverError.title = (String)parsed.data;
                serverError.message = message;
                result = serverError;
            } catch (DataException e) {
                result = new LocalizedErrorException(e, this.requestBuilder);
            }
        }

        return result;
    }


    @Deprecated
    public static String buildCodeKey(DocumentType2 documentType, int step) {
        if (step == 0) {
            throw null;
        }
        String typeCode = "3";
        String stepCode;
        switch (step - 1) {
            case 2:
                stepCode = "2";
                break;
            case 3:
                stepCode = "3";
                break;
            case 5:
                stepCode = "0";
                break;
            case 6:
                stepCode = "1300";
                break;
            case 7:
                stepCode = "1400";
                break;
            default:
                return null;
        }

        switch (documentType.ordinal()) {
            case 0:
                typeCode = "1";
                break;
            case 1:
                typeCode = "2";
                break;
            // Ordinal 2 keeps the initial type code of 3.
            case 2:
                break;
            case 3:
                typeCode = "6";
                break;
            case 4:
                typeCode = "4";
                break;
            default:
                return null;
        }

        return StringConcat.concat(stepCode, typeCode);
    }


    public static Exception mapErrorFor(KycSubmitter submitter, ResponseCodeException error) {
        return submitter.mapException(error);
    }

    /**
     * Null gives null. Any other value is Base64-decrypted with the cipher, and the bytes are
     * turned into a String in the platform default charset.
     */
    public final String decryptField(AesCipherHelper cipher, String value) throws CryptoFailureException {
        return value == null ? null : new String(this.httpClient.decryptBase64(cipher, value));
    }

    /**
     * The RequestTask holds this submitter, the error detail and the face direction. newStream and
     * newQuery then attach the two schedulers in that order.
     */
    public final RetrySubscriber sendRequest(FaceDirection direction, ErrorDetail detail, FlowScheduler streamScheduler, FlowScheduler queryScheduler) {
        RequestTask task = new RequestTask(this, detail, direction);
        AbstractRequest request = new ObservableAdapter(task);
        request.timeoutMillis = 2000L;
        request.attempts = 2;
        request.config = new Signer(9);
        return request.newStream(streamScheduler).newQuery(queryScheduler);
    }

    /**
     * Static accessors that return the submitter's fields as they currently stand.
     */
    public static Marker6 getSession(KycSubmitter submitter) {
        return submitter.session;
    }

    public static CryptoHelper getHttpClient(KycSubmitter submitter) {
        return submitter.httpClient;
    }

    public static Signer getSigner(KycSubmitter submitter) {
        return submitter.signer;
    }

    /**
     * Copies body, status and message into an ApiResponse2; the body must be an NfcCardVerifier or
     * null, and the message a String or null.
     */
    public static ApiResponse2 toResponse(RawResponse response) {
        return new ApiResponse2((NfcCardVerifier)response.body, response.status, (String)response.message);
    }

    /**
     * Same mapping as toResponse, but a null submitter is rejected first.
     */
    public static ApiResponse2 toResponseChecked(KycSubmitter submitter, RawResponse response) {
        Objects.requireNonNull(submitter);
        return new ApiResponse2((NfcCardVerifier)response.body, response.status, (String)response.message);
    }

    /**
     * A response with no person still yields a PersonResponse carrying the verifier, code and
     * message, with null info. Otherwise every text field is decrypted, and a null field stays
     * null.
     */
    public static PersonResponse buildPersonInfo(KycSubmitter submitter, EncryptedPersonResponse response, AesCipherHelper cipher) throws CryptoFailureException {
        EncryptedPersonResponse.EncryptedPerson encrypted = response.person;
        PersonInfo info;
        if (encrypted == null) {
            info = null;
        } else {
            String name = submitter.decryptField(cipher, encrypted.name);
            String nameKana = submitter.decryptField(cipher, encrypted.nameKana);
            String address = submitter.decryptField(cipher, encrypted.address);
            String birthDate = submitter.decryptField(cipher, encrypted.birthDate);
            String issueDate = submitter.decryptField(cipher, encrypted.issueDate);
            String expiryDate = submitter.decryptField(cipher, encrypted.expiryDate);
            String gender = submitter.decryptField(cipher, encrypted.gender);
            String nationality = submitter.decryptField(cipher, encrypted.nationality);
            // "1" -> 1, "2" -> 2, "9" -> 3, anything else -> 0
            int genderCode = 0;
            // A null or empty gender skips matching and keeps code 0.
            if (!TextUtils.isEmpty(gender)) {
                Objects.requireNonNull(gender);
                byte match = -1;
                // Matches on the hash code first and confirms with equals; an unmatched string
                // leaves match at -1 and falls through to code 0.
                switch(gender.hashCode()) {
                    case 49:
                        if (gender.equals("1")) {
                            match = 0;
                        }
                        break;
                    case 50:
                        if (gender.equals("2")) {
                            match = 1;
                        }
                        break;
                    case 57:
                        if (gender.equals("9")) {
                            match = 2;
                        }
                }

                switch(match) {
                    case 0:
                        genderCode = 1;
                        break;
                    case 1:
                        genderCode = 2;
                        break;
                    case 2:
                        genderCode = 3;
                        break;
                    default:
                        genderCode = 0;
                }
            }

            Boolean primaryFlag;
            // Unlike the text fields, the flags are read without decryption. Only 0 (false) and 1
            // (true) are accepted; null, empty or any other text gives null, so an unknown value
            // stays distinct from false.
            if (!TextUtils.isEmpty(encrypted.primaryFlag)) {
                Objects.requireNonNull(encrypted.primaryFlag);
                if (encrypted.primaryFlag.equals("0")) {
                    primaryFlag = Boolean.FALSE;
                } else if (encrypted.primaryFlag.equals("1")) {
                    primaryFlag = Boolean.TRUE;
                } else {
                    primaryFlag = null;
                }
            } else {
                primaryFlag = null;
            }

            Boolean secondaryFlag;
            if (!TextUtils.isEmpty(encrypted.secondaryFlag)) {
                Objects.requireNonNull(encrypted.secondaryFlag);
                if (encrypted.secondaryFlag.equals("0")) {
                    secondaryFlag = Boolean.FALSE;
                } else if (encrypted.secondaryFlag.equals("1")) {
                    secondaryFlag = Boolean.TRUE;
                } else {
                    secondaryFlag = null;
                }
            } else {
                secondaryFlag = null;
            }

            info = new PersonInfo(name, nameKana, address, birthDate, issueDate, expiryDate, genderCode, nationality, primaryFlag, secondaryFlag);
        }

        NfcCardVerifier verifier = response.verifier;
        int code = response.code;
        String message = response.message;
        return new PersonResponse(info, verifier, code, message);
    }

    /**
     * Pairs a binary payload named name, with file name fileName, with a StringPair of kind 2 that
     * holds the hash under hashName.
     */
    public static RequestPart createPart(String name, String fileName, String hashName, byte[] data, String hash) {
        return new RequestPart(new BinaryPayload(name, fileName, data, 0), new StringPair(hashName, hash, 2));
    }

    /**
     * Returns a two-digit code. Steps 1 and 2 cover ordinals 0 to 4, with a first digit of 0 or 1
     * and second digits 1, 2, 3, 6 and 4. Steps 3 and 4 cover only ordinals 0 to 2, with a first
     * digit of 5 or 6. Anything else returns null. For example, step 2 with ordinal 3 gives 16.
     * For steps 1 to 4 the document type must be non-null.
     */
    public static String eventCode(KycSubmitter submitter, DocumentType2 documentType, int step) {
        Objects.requireNonNull(submitter);
        if (step == 1) {
            switch(documentType.ordinal()) {
                case 0:
                    return "01";
                case 1:
                    return "02";
                case 2:
                    return "03";
                case 3:
                    return "06";
                case 4:
                    return "04";
            }
        } else if (step == 2) {
            switch(documentType.ordinal()) {
                case 0:
                    return "11";
                case 1:
                    return "12";
                case 2:
                    return "13";
                case 3:
                    return "16";
                case 4:
                    return "14";
            }
        } else if (step == 3) {
            switch(documentType.ordinal()) {
                case 0:
                    return "51";
                case 1:
                    return "52";
                case 2:
                    return "53";
            }
        } else if (step == 4) {
            switch(documentType.ordinal()) {
                case 0:
                    return "61";
                case 1:
                    return "62";
                case 2:
                    return "63";
            }
        }
        return null;
    }

    /**
     * Adds one encrypted part for each entry of the face, back and signature image arrays,
     * skipping any array that is null, and then a final text part holding the entries JSON, in
     * that order. The request's key and value come only from the text message, because it is
     * encrypted last.
     */
    public static LabeledText buildFullRequest(KycSubmitter submitter, TaskDispatcher dispatcher, AesCipherHelper cipher, byte[] keyMaterial, CardData2 cardData) throws ChipReadException2 {
        Objects.requireNonNull(submitter);
        LabeledText request = new LabeledText();
        if (cardData.faceImage != null) {
            byte[][] entries = cardData.faceImage;
            int count = entries.length;

            for(int index = 0; index < count; ++index) {
                byte[] entry = entries[index];
                ChipCommandProcessor message = submitter.httpClient.buildSecureMessage(dispatcher, cipher, entry, keyMaterial);
                RequestPart part = createPart("nameExternalCharacter[]", "nameExternalCharacter[]", "nameExternalCharacterHash[]", (byte[])message.data, message.hash());
                request.items.add(part);
            }
        }

        if (cardData.backImage != null) {
            byte[][] entries = cardData.backImage;
            int count = entries.length;

            for(int index = 0; index < count; ++index) {
                byte[] entry = entries[index];
                ChipCommandProcessor message = submitter.httpClient.buildSecureMessage(dispatcher, cipher, entry, keyMaterial);
                RequestPart part = createPart("previousNameExternalCharacter[]", "previousNameExternalCharacter[]", "previousNameExternalCharacterHash[]", (byte[])message.data, message.hash());
                request.items.add(part);
            }
        }

        if (cardData.signatureImage != null) {
            byte[][] entries = cardData.signatureImage;
            int count = entries.length;

            for(int index = 0; index < count; ++index) {
                byte[] entry = entries[index];
                ChipCommandProcessor message = submitter.httpClient.buildSecureMessage(dispatcher, cipher, entry, keyMaterial);
                RequestPart part = createPart("addressExternalCharacter[]", "addressExternalCharacter[]", "addressExternalCharacterHash[]", (byte[])message.data, message.hash());
                request.items.add(part);
            }
        }

        String json;
        try {
            json = submitter.textCodec.buildEntriesJson(cardData);
        } catch (JsonDecodeException e) {
            throw new ChipReadException2(e);
        }

        // getBytes() encodes the JSON in the platform default charset.
        ChipCommandProcessor message = submitter.httpClient.buildSecureMessage(dispatcher, cipher, json.getBytes(), keyMaterial);
        RequestPart part = createPart("text", "text", "textHash", (byte[])message.data, message.hash());
        request.items.add(part);
        request.key = message.key();
        request.value = message.value();
        return request;
    }

    /**
     * Single-part form: only the card-print JSON is encrypted and added as the text part, and key
     * and value come from that message.
     */
    public static LabeledText buildTextRequest(KycSubmitter submitter, TaskDispatcher dispatcher, AesCipherHelper cipher, byte[] keyMaterial, CardData2 cardData) throws ChipReadException2 {
        Objects.requireNonNull(submitter);
        LabeledText request = new LabeledText();

        String json;
        try {
            json = submitter.textCodec.buildCardPrintJson(cardData);
        } catch (JsonDecodeException e) {
            throw new ChipReadException2(e);
        }

        ChipCommandProcessor message = submitter.httpClient.buildSecureMessage(dispatcher, cipher, json.getBytes(), keyMaterial);
        RequestPart part = createPart("text", "text", "textHash", (byte[])message.data, message.hash());
        request.items.add(part);
        request.key = message.key();
        request.value = message.value();
        return request;
    }

    /**
     * Same single-part shape as buildTextRequest, but the JSON comes from buildResidenceJson.
     */
    public static LabeledText buildTextRequestAlt(KycSubmitter submitter, TaskDispatcher dispatcher, AesCipherHelper cipher, byte[] keyMaterial, CardData2 cardData) throws ChipReadException2 {
        Objects.requireNonNull(submitter);
        LabeledText request = new LabeledText();

        String json;
        try {
            json = submitter.textCodec.buildResidenceJson(cardData);
        } catch (JsonDecodeException e) {
            throw new ChipReadException2(e);
        }

        ChipCommandProcessor message = submitter.httpClient.buildSecureMessage(dispatcher, cipher, json.getBytes(), keyMaterial);
        RequestPart part = createPart("text", "text", "textHash", (byte[])message.data, message.hash());
        request.items.add(part);
        request.key = message.key();
        request.value = message.value();
        return request;
    }

    /**
     * Wraps the pair's first item, which must be PackedData, and its second item in a
     * DetectionResultHolder; the submitter is not used.
     */
    public static DetectionResultHolder wrapResult(KycSubmitter submitter, DataPair pair) {
        return new DetectionResultHolder((PackedData)pair.first, pair.second);
    }
}
