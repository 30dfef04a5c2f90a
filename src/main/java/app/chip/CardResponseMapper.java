/*
 * Turns response data into app results in three ways. It maps error codes to exceptions, builds a
 * signed field pair from a JSON key group, and decrypts Base64 text fields into card details. The
 * static helpers take the mapper as their first argument and use its injected collaborators. Four
 * of them reject a null mapper at the start with requireNonNull. decryptDetails calls decryptText
 * once per field, and all fields use the same key.
 */
package app.chip;

import android.text.TextUtils;

import app.dispatch.TaskDispatcher;
import card.CardDetails;
import command.ChipCommandProcessor;
import items.CountedItem;
import keys.KeyGroup;
import logging.LoggerFactory;
import notice.NoticeParser;

import java.util.Date;
import java.util.Objects;

public final class CardResponseMapper implements ResponseMapper {
    public SessionMarker nfcSession;
    public CryptoHelper commandSender;
    public NoticeParser cardKey;
    public Marker cryptoHelper;
    public NoticeParser secretKey;
    public MaintenanceMessageBuilder formatter;
    public final ErrorFactory errorFactory;
    public final JsonRequestBuilder cryptor;

    public CardResponseMapper(
            IdentityClient nfcSession,
            CryptoHelper commandSender,
            NoticeParser cardKey,
            DeviceInfoProvider cryptoHelper,
            NoticeParser secretKey,
            MaintenanceMessageBuilder formatter,
            ErrorFactory errorFactory,
            JsonRequestBuilder cryptor) {
        this.nfcSession = nfcSession;
        this.commandSender = commandSender;
        this.cardKey = cardKey;
        this.cryptoHelper = cryptoHelper;
        this.secretKey = secretKey;
        this.formatter = formatter;
        this.errorFactory = errorFactory;
        this.cryptor = cryptor;
    }

    /**
     * Creates the exception for an error code through LoggerFactory. If that exception is a
     * MaintenanceException, the notice is parsed and its label and from/to dates are formatted
     * into the message. If parsing raises NoticeFormatException, a NoticeErrorException is
     * returned instead, so the caller always receives an exception value and nothing is thrown.
     */
    public static Exception toCardException(CardResponseMapper mapper, ResponseCodeException error) {
        Objects.requireNonNull(mapper);
        Exception exception = LoggerFactory.createException(error.code);
        // Maintenance errors carry a notice that is parsed into its text and period
        if (exception instanceof MaintenanceException) {
            try {
                String notice = error.notice;
                ChipCommandProcessor parsed = NoticeParser.parse(notice);
                String message = mapper.formatter.build((String) parsed.label, (Date) parsed.from, (Date) parsed.to);
                ((MaintenanceException) exception).noticeText = (String) parsed.data;
                ((MaintenanceException) exception).formattedNotice = message;
            } catch (NoticeFormatException formatError) {
                exception = new NoticeErrorException(formatError, mapper.errorFactory);
            }
        }
        return exception;
    }

    /**
     * Returns "42" only for the DocumentKind at ordinal 1 and null for every other kind. Because
     * it tests the ordinal, reordering that enum changes the result.
     */
    public static String kindCode(CardResponseMapper mapper, DocumentKind kind) {
        Objects.requireNonNull(mapper);
        return kind.ordinal() != 1 ? null : "42";
    }

    /**
     * Builds a new CodeResult with the same code and value and a third argument fixed at 1. The
     * input is not modified.
     */
    public static CodeResult withRequiredFlag(
            CardResponseMapper mapper, CodeResult decodedData) {
        Objects.requireNonNull(mapper);
        return new CodeResult(decodedData.code, decodedData.value, 1);
    }

    /**
     * Serialises the key group to JSON and has the crypto helper build a secure message from that
     * JSON and the payload. The message's signature bytes and hash text are packed into one field
     * pair, and its primary and secondary values are copied onto the result. A JSON failure is
     * wrapped in SignatureBuildException.
     */
    public static LabeledText buildSignatureResponse(
            CardResponseMapper mapper,
            TaskDispatcher interactor,
            AesCipherHelper keyPair,
            byte[] payload,
            KeyGroup keyGroup)
            throws SignatureBuildException {
        Objects.requireNonNull(mapper);
        LabeledText result = new LabeledText();
        String json;
        try {
            json = mapper.cryptor.buildJson(keyGroup);
        } catch (JsonDecodeException e) {
            throw new SignatureBuildException(e);
        }
        // getBytes() encodes the JSON with the platform default charset.
        ChipCommandProcessor message = mapper.commandSender.buildSecureMessage(interactor, keyPair, json.getBytes(), payload);
        byte[] signature = (byte[]) message.data;
        String hash = message.hashText();
        FieldPair field = new FieldPair(new BinaryField("signatureInfo", "signatureInfo", signature, 0), new TextField("signatureInfoHash", hash, 2));
        result.entries.add(field);
        result.primary = message.primary();
        result.secondary = message.secondary();
        return result;
    }

    /**
     * Wraps the item's first and second values. The cast throws ClassCastException if first does
     * not hold a SummaryItem.
     */
    public static ItemSummary toSummary(CardResponseMapper mapper, CountedItem item) {
        return new ItemSummary((SummaryItem) item.first, item.second);
    }

    /**
     * Decrypts the six text fields with one key into CardDetails. Details stay null when the
     * response has no fields. The hash field, result code and text are copied through unchanged in
     * both cases. A DecryptException from any field propagates, and no partial result is returned.
     */
    public static CardDetailsResult decryptDetails(
            CardResponseMapper mapper, EncryptedCardResponse response, AesCipherHelper keyPair)
            throws DecryptException {
        EncryptedCardResponse.Fields fields = response.fields;
        CardDetails details;
        if (fields == null) {
            details = null;
        } else {
            String firstText = mapper.decryptText(keyPair, fields.firstText);
            String secondText = mapper.decryptText(keyPair, fields.secondText);
            String thirdText = mapper.decryptText(keyPair, fields.thirdText);
            String fourthText = mapper.decryptText(keyPair, fields.fourthText);
            String typeCode = mapper.decryptText(keyPair, fields.typeCode);
            String lastText = mapper.decryptText(keyPair, fields.lastText);
            // Maps the decrypted type code to the kind used by the card details
            int kind;
            // The emptiness check keeps a null code out of the switch, where it would throw
            // NullPointerException. For example, "9" gives kind 3 and "2" gives 2, while null,
            // empty or an unlisted value such as "3" gives 0.
            if (!TextUtils.isEmpty(typeCode)) {
                switch (typeCode) {
                    case "1":
                        kind = 1;
                        break;
                    case "2":
                        kind = 2;
                        break;
                    case "9":
                        kind = 3;
                        break;
                    default:
                        kind = 0;
                        break;
                }
            } else {
                kind = 0;
            }
            details = new CardDetails(firstText, secondText, thirdText, fourthText, kind, lastText);
        }
        TextField hashField = response.hashField;
        int resultCode = response.resultCode;
        String text = response.text;
        return new CardDetailsResult(details, hashField, resultCode, text);
    }

    /**
     * A null input returns null, so absent fields stay absent. Otherwise the crypto helper decodes
     * and decrypts the Base64 text, and the bytes become a String in the platform default charset.
     */
    public final String decryptText(AesCipherHelper keyPair, String encrypted) throws DecryptException {
        if (encrypted == null) {
            return null;
        }
        byte[] bytes = commandSender.decryptBase64(keyPair, encrypted);
        return new String(bytes);
    }
}
