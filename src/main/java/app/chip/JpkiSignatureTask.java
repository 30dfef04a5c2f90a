/*
 * Runs one card signing read as a Runnable and leaves its outcome in fields: header on success,
 * error on any failure. The caller reads these fields after run returns. It builds a JSON request
 * from the data and the shared request token and Base64-encodes it. It then checks the signer's
 * settings and talks to the card over IsoDep: select the application, verify the PIN, compute the
 * signature and read the certificate. Next it checks the certificate's personal attributes. Every
 * path ends in one ApduResult; ChipReadErrors.codeToResult turns its code into a failure, or else
 * ResponseMapper maps it into a HeaderInfo.
 */
package app.chip;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.util.Base64;

import app.nfc.pin.CardDataCodec;
import app.nfc.pin.ErrorTable;
import app.nfc.pin.FileIds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The My Number card signing read (JPKI): the data and the request token are signed by the card's
 * signing key with the signing PIN, the signing certificate is read and its basic personal info
 * checked; the result is the mapped header ({@link #header}) or the chip result of the failure
 * ({@link #error}).
 */
public final class JpkiSignatureTask implements Runnable {
    public final CardSigner signer;
    public final String input;
    public final PinSession session;
    public final ResponseMapper mapper;
    /**
     * Set only when the read succeeds and the mapping works; otherwise it stays null.
     */
    public HeaderInfo header;
    /**
     * Set on any failure, whether it comes from a card or validation code or from a JSON or
     * mapping exception.
     */
    public ChipResult error;

    public JpkiSignatureTask(CardSigner signer, String input, PinSession session, ResponseMapper mapper) {
        this.signer = signer;
        this.input = input;
        this.session = session;
        this.mapper = mapper;
    }

    @Override
    public void run() {
        // The token comes from the process-wide ApiInfoHolder, and its first value is sent as the
        // token field.
        TextPair tokenPair = ApiInfoHolder.shared().result;
        JSONObject request = new JSONObject();
        try {
            String data = this.input;
            // The data field is added only when it is non-empty; the token is always
            // included.
            if (data != null && !data.isEmpty()) {
                request.put("data", this.input);
            }
            request.put("token", tokenPair.first);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure returns before the card is touched, leaving header null.
            this.error = ChipReadErrors.exceptionToResult(e);
            return;
        }
        // NO_WRAP: the encoded text has no line breaks.
        String encodedRequest = Base64.encodeToString(request.toString().getBytes(), Base64.NO_WRAP);
        CardSigner signer = this.signer;
        Objects.requireNonNull(signer);
        // Collects the labels of missing certificate attributes for the 17000 error message.
        ArrayList<String> missingFields = new ArrayList<>();
        ApduResult result;
        cardRead:
        try {
            // Each failed precondition resets the signer and stores a fixed code with its
            // ErrorTable message. The label break skips the rest of the block, and the
            // result is reported through codeToResult below.
            if (signer.intent == null) {
                signer.reset();
                // 12001 is stored when no NFC intent is set on the signer, since the tag is taken
                // from that intent.
                result = new ApduResult(12001, ErrorTable.MESSAGES.get(12001).toString(), null, null);
                break cardRead;
            }
            HashMap<PinType, String> inputs = signer.inputs;
            PinType pinType = PinType.MYNUMBERCARD_SIGNER_PIN;
            // A PIN in the inputs map overrides any PIN already set on the signer.
            if (inputs.get(pinType) != null) {
                signer.pin = signer.inputs.get(pinType);
            }
            // Only statuses 12002, 12007 and 12008 end the flow here; any other status
            // goes on to the card.
            int pinStatus = CardDataCodec.validatePin(3, 1, 1, signer.pin, null, null);
            if (pinStatus == 12002 || pinStatus == 12007 || pinStatus == 12008) {
                signer.reset();
                result = new ApduResult(pinStatus, ErrorTable.MESSAGES.get(pinStatus).toString(), null, null);
                break cardRead;
            }
            if (encodedRequest == null || encodedRequest.isEmpty()) {
                signer.reset();
                result = new ApduResult(12003, ErrorTable.MESSAGES.get(12003).toString(), null, null);
                break cardRead;
            }
            // The timeout is passed to IsoDep.setTimeout, so it must be positive.
            if (signer.timeout <= 0) {
                signer.reset();
                result = new ApduResult(12004, ErrorTable.MESSAGES.get(12004).toString(), null, null);
                break cardRead;
            }
            // Only these four SHA names are accepted, and they are the same four that the OID
            // choice below maps.
            String algorithm = signer.hashAlgorithm;
            if (!"SHA-256".equals(algorithm) && !"SHA-1".equals(algorithm)
                    && !"SHA-384".equals(algorithm) && !"SHA-512".equals(algorithm)) {
                signer.reset();
                result = new ApduResult(12005, ErrorTable.MESSAGES.get(12005).toString(), null, null);
                break cardRead;
            }
            // The PIN is upper-cased only after validation, just before it is sent to the
            // card.
            signer.pin = signer.pin.toUpperCase();
            // The tag comes from the intent's NFC extra. If IsoDep.get returns null, the connect
            // call throws a NullPointerException, which the outer catch turns into 99999.
            IsoDep isoDep = IsoDep.get((Tag) signer.intent.getParcelableExtra("android.nfc.extra.TAG"));
            byte[] digest;
            try {
                // This decodes the string built above, so the digest is the bytes of the
                // JSON text, not a precomputed hash.
                digest = Base64.decode(encodedRequest, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                signer.reset();
                result = new ApduResult(12006, ErrorTable.MESSAGES.get(12006).toString(), null, null);
                break cardRead;
            }
            // CompositeTask combines the JSON bytes with the hash algorithm name, and its encode
            // output is what the card signs.
            CompositeTask digestInfo = new CompositeTask(digest, signer.hashAlgorithm);
            byte[] signature;
            byte[] certificate;
            try {
                try {
                    // Connect failure gives 13100. Every later card error closes IsoDep
                    // before it returns, so the tag is released on each path.
                    isoDep.connect();
                } catch (IOException e) {
                    isoDep.close();
                    signer.reset();
                    result = new ApduResult(13100, ErrorTable.MESSAGES.get(13100).toString(), null, null);
                    break cardRead;
                }
                isoDep.setTimeout(signer.timeout);
                CardChannel card = new CardChannel(isoDep);
                // A nonzero itemCount is the card's error code and statusWord holds its message;
                // each card step below follows the same pattern.
                apdu.ApduResult selected = card.selectApplication(FileIds.APPLICATION);
                if (selected.itemCount != 0) {
                    isoDep.close();
                    signer.reset();
                    result = new ApduResult(selected.itemCount, (String) selected.statusWord, null, null);
                    break cardRead;
                }
                apdu.ApduResult verified = card.verifyPin(FileIds.SIGNING_PIN, signer.pin);
                if (verified.itemCount != 0) {
                    isoDep.close();
                    // A retryable PIN error keeps the signer's state for a new attempt;
                    // any other error fully resets it.
                    if (signer.isRetryable(verified.itemCount)) {
                        signer.resetForRetry();
                    } else {
                        signer.reset();
                    }
                    result = new ApduResult(verified.itemCount, (String) verified.statusWord, null, null);
                    break cardRead;
                }
                apdu.ApduResult signed = card.computeSignature(digestInfo.encode());
                if (signed.itemCount != 0) {
                    isoDep.close();
                    signer.reset();
                    result = new ApduResult(signed.itemCount, (String) signed.statusWord, null, null);
                    break cardRead;
                }
                // The card's response for the signature step is the raw signature bytes.
                signature = (byte[]) signed.response;
                apdu.ApduResult read = card.readCertificate(FileIds.SIGNING_CERTIFICATE);
                if (read.itemCount != 0) {
                    isoDep.close();
                    signer.reset();
                    result = new ApduResult(read.itemCount, (String) read.statusWord, null, null);
                    break cardRead;
                }
                certificate = (byte[]) read.response;
                // The tag is closed before the certificate is parsed, so the attribute checks
                // below run without the card connection.
                isoDep.close();
            } catch (IOException e) {
                signer.reset();
                String message = new StringBuilder()
                        .append(ErrorTable.MESSAGES.get(Integer.valueOf(99999)).toString())
                        .append(" : ").append(CardDataCodec.describe(e)).toString();
                result = new ApduResult(99999, message, null, null);
                break cardRead;
            }
            // The success text for code 0 is reused for both the signature result and the
            // certificate result.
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
            // The digest stored here is the JSON text bytes, not a hash, together with the chosen
            // OID.
            SignatureResult signatureResult = new SignatureResult(0, okMessage, signature, certificate, digest, hashOid);
            // Each missing certificate attribute adds its own bit to the 17000 error code.
            byte[] name = DerReader.findValue(certificate, "2A83088C9B5508050501");
            int missing;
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
                // Only the last 8 bytes of the birth date value are kept.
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
                // altName is cut at the places of the bracketed part in name; a missing altName is
                // left whole, so the read ends with its missing-field error below.
                if (altName.length == 0) {
                    altNameMain = altName;
                    altNameAlias = null;
                } else {
                    altNameMain = CardDataCodec.removeEnclosedAt(name, altName, "\uff3b", "\uff3d");
                    String nameText = new String(name);
                    // The cut uses name's bracket positions as string indexes into altName. For
                    // example, brackets at 3 and 7 in name make altNameAlias altName's characters
                    // 4 to 6.
                    altNameAlias = new String(altName)
                            .substring(nameText.indexOf("\uff3b") + 1, nameText.indexOf("\uff3d")).getBytes();
                }
                // nameAlias is the bracketed text of name, and nameMain is name with that
                // bracketed part removed.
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
            // The alternative address is checked after the name split, but its bit still joins the
            // same missing total before any error is returned.
            byte[] altAddress = DerReader.findValue(certificate, "2A83088C9B5508050506");
            if (altAddress.length == 0) {
                missing += 32;
                missingFields.add(messages.get(Integer.valueOf(17032)).toString());
            }
            // Any missing attribute rejects the whole read. The signature made above is
            // dropped and the signer is reset.
            if (missing != 0) {
                // For example, a missing gender (2) and a missing address (8) give 10, so the code
                // is 17010 and the labels for 17002 and 17008 are listed.
                int errorCode = missing + 17000;
                StringBuilder builder = new StringBuilder();
                // Missing field labels are joined with the ideographic comma and added
                // after the 17000 message.
                for (int i = 0; i < missingFields.size(); i++) {
                    if (i != 0) {
                        builder.append("\u3001");
                    }
                    builder.append(missingFields.get(i).toString());
                }
                signer.reset();
                String message = ErrorTable.MESSAGES.get(17000).toString() + builder.toString();
                result = new ApduResult(errorCode, message, null, null);
                break cardRead;
            }
            // The raw and split attribute values all go into the certificate result that is handed
            // to the mapper.
            CertificateInfo certificateInfo = new CertificateInfo(0, messages.get(0).toString(), name, nameMain, nameAlias, gender,
                    birthDate, address, altName, altNameMain, altNameAlias, altAddress, hasAlias);
            result = new ApduResult(0, messages.get(0).toString(), signatureResult, certificateInfo);
        } catch (Exception e) {
            signer.reset();
            String message = ErrorTable.MESSAGES.get(99999).toString() + " : " + CardDataCodec.describe(e);
            result = new ApduResult(99999, message, null, null);
        }
        // A null mapping means the code was treated as success, so details and data hold
        // the certificate and signature results.
        ChipResult failure = ChipReadErrors.codeToResult(result.code, this.session);
        if (failure != null) {
            this.error = failure;
        } else {
            CertificateInfo certificateInfo = (CertificateInfo) result.details;
            SignatureResult signatureResult = (SignatureResult) result.data;
            try {
                // The mapper gets the same Base64 request text that was signed, together with both
                // results; a HeaderException leaves header null and sets error.
                this.header = this.mapper.parseHeader(encodedRequest, certificateInfo, signatureResult);
            } catch (HeaderException e) {
                this.error = ChipReadErrors.exceptionToResult(e);
            }
        }
    }
}
