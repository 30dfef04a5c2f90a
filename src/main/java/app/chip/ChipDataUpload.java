/*
 * Each upload runs the same handshake: fetch the server key, make a session cipher, send it
 * encrypted under the server key to get a challenge, and decrypt that challenge with the same
 * session cipher to get the answer bytes. The answer is then key material for sealing every part,
 * each part with its own fresh cipher state, and the text part's encoded key and hash become the
 * request's key and value. toRequestData and toRequestParams turn read records into the CardData2
 * shape the JSON builder takes. Nothing is kept between calls, so every upload asks for a new
 * challenge.
 */
package app.chip;

import java.io.IOException;

/**
 * Sends a driver's license IC chip read to the eKYC server: a one-time AES key (encrypted with
 * the server key) gets a challenge, the challenge answer seals each external character image and
 * the card text JSON (each with its own key), and the sealed parts go to
 * "/id_doc_photos/drivers_license_ic" with the one-time key and challenge of the text part.
 * A My Number card or residence card read goes the same way, as one sealed text part.
 */
public final class ChipDataUpload {
    public final VerificationApiClient api;
    public final CryptoHelper crypto;
    public final JsonRequestBuilder textCodec;

    public ChipDataUpload(VerificationApiClient api, CryptoHelper crypto, JsonRequestBuilder textCodec) {
        this.api = api;
        this.crypto = crypto;
        this.textCodec = textCodec;
    }

    public DocumentInfo uploadDriversLicense(CardRecord record) throws IOException, ResponseCodeException,
            JsonDecodeException, CryptoException, CryptoException2, CryptoFailureException, ChipReadException2,
            SerializationException {
        // The server key is fetched on every upload; this class does not cache it.
        ServerKey serverKey = api.serverKey();
        AesCipherHelper sessionKey = crypto.newCipherState();
        // The returned challenge is Base64 text that the next line decrypts with this same session
        // cipher.
        String challenge = api.requestChallenge(crypto.encryptBlock(serverKey, sessionKey));
        // The decrypted answer is passed as key material to every buildSecureMessage call of this
        // upload.
        byte[] answer = crypto.decryptBase64(sessionKey, challenge);
        // The record is converted first, then every image and the text are sealed, before the
        // single verify call.
        return api.verifyDriversLicense(buildFullRequest(serverKey, answer, toRequestData(record)));
    }

    /**
     * Sends a My Number card read to "/id_doc_photos/my_number_card_ic" the same way: the card face
     * JSON is the only sealed part.
     */
    public DocumentInfo uploadMyNumberCard(AuthBlob blob) throws IOException, ResponseCodeException,
            JsonDecodeException, CryptoException, CryptoException2, CryptoFailureException, ChipReadException2,
            SerializationException {
        ServerKey serverKey = api.serverKey();
        AesCipherHelper sessionKey = crypto.newCipherState();
        String challenge = api.requestChallenge(crypto.encryptBlock(serverKey, sessionKey));
        byte[] answer = crypto.decryptBase64(sessionKey, challenge);
        // The blob's fields go into CardData2 in the order primary, secondary, publicKeys, photo,
        // label.
        String json = textCodec.buildCardPrintJson(new CardData2(blob.primary, blob.secondary, blob.publicKeys, blob.photo, blob.label));
        // getBytes uses the platform default charset, UTF-8 on Android; the text is sealed with a
        // new cipher state, not the handshake's sessionKey.
        SealedPayload message = crypto.buildSecureMessage(serverKey, crypto.newCipherState(), json.getBytes(), answer);
        LabeledText request = new LabeledText();
        // Part name, file name and hash name are fixed; the text part is this request's only item.
        request.items.add(createPart("text", "text", "textHash", message));
        request.key = message.encodedKey();
        request.value = message.encodedHash();
        return api.verifyMyNumberCard(request);
    }

    /**
     * Sends a residence card read to "/id_doc_photos/residence_card_ic" the same way: the residence
     * card JSON is the only sealed part.
     */
    public DocumentInfo uploadResidenceCard(CertificateRequest certificateRequest) throws IOException, ResponseCodeException,
            JsonDecodeException, CryptoException, CryptoException2, CryptoFailureException, ChipReadException2,
            SerializationException {
        ServerKey serverKey = api.serverKey();
        AesCipherHelper sessionKey = crypto.newCipherState();
        String challenge = api.requestChallenge(crypto.encryptBlock(serverKey, sessionKey));
        byte[] answer = crypto.decryptBase64(sessionKey, challenge);
        // The card's kind and status values are remapped in toRequestParams before the JSON is
        // built.
        String json = textCodec.buildResidenceJson(toRequestParams(certificateRequest));
        SealedPayload message = crypto.buildSecureMessage(serverKey, crypto.newCipherState(), json.getBytes(), answer);
        LabeledText request = new LabeledText();
        request.items.add(createPart("text", "text", "textHash", message));
        request.key = message.encodedKey();
        request.value = message.encodedHash();
        return api.verifyResidenceCard(request);
    }

    /**
     * Each byte array in the three image arrays becomes its own sealed part with a hash, placed
     * before the text part; the text part's key and challenge become the request's.
     */
    public LabeledText buildFullRequest(ServerKey serverKey, byte[] keyMaterial, CardData2 cardData)
            throws ChipReadException2, CryptoException2, SerializationException {
        // Items are appended in the order face images, back images, signature images, then text,
        // so the text part is always last.
        LabeledText request = new LabeledText();
        // Face image entries go under the nameExternalCharacter names, back entries under
        // previousNameExternalCharacter and signature entries under addressExternalCharacter.
        addImages(request, serverKey, keyMaterial, cardData.faceImage, "nameExternalCharacter[]", "nameExternalCharacterHash[]");
        addImages(request, serverKey, keyMaterial, cardData.backImage, "previousNameExternalCharacter[]", "previousNameExternalCharacterHash[]");
        addImages(request, serverKey, keyMaterial, cardData.signatureImage, "addressExternalCharacter[]", "addressExternalCharacterHash[]");
        String json = textCodec.buildEntriesJson(cardData);
        // As with the images, a fresh cipher state means the text part has its own encrypted key,
        // while all parts share keyMaterial.
        SealedPayload message = crypto.buildSecureMessage(serverKey, crypto.newCipherState(), json.getBytes(), keyMaterial);
        request.items.add(createPart("text", "text", "textHash", message));
        request.key = message.encodedKey();
        request.value = message.encodedHash();
        return request;
    }

    private void addImages(LabeledText request, ServerKey serverKey, byte[] keyMaterial, byte[][] entries, String name,
            String hashName) throws ChipReadException2, CryptoException2 {
        // A null array adds no parts; an empty array also adds none, because the loop below never
        // runs.
        if (entries == null) {
            return;
        }
        // Three entries give three parts with the same name and hash name, told apart only by
        // their order in items.
        for (byte[] entry : entries) {
            SealedPayload message = crypto.buildSecureMessage(serverKey, crypto.newCipherState(), entry, keyMaterial);
            request.items.add(createPart(name, name, hashName, message));
        }
    }

    /**
     * The file name equals the part name for images and is "text" for the text part; the hash part
     * carries the message's encodedSignature under hashName.
     */
    private static RequestPart createPart(String name, String fileName, String hashName, SealedPayload message) {
        // The payload and its hash are sent as two paired parts.
        return new RequestPart(new BinaryPayload(name, fileName, message.data, 0), new StringPair(hashName, message.encodedSignature(), 2));
    }

    /**
     * The residence card's mapped read as the request builder takes it (CardDependencies'): kind
     * 0/1/other becomes 1/2/3, status 1/2 becomes 2/3 and any other 1.
     */
    public static CardData2 toRequestParams(CertificateRequest certificateRequest) {
        // Worked example: cardInfoType 0 gives 1, 1 gives 2, and 5 or -1 give 3; cardCode 1 gives
        // 2, 2 gives 3, and 0 or 3 give 1.
        int kind = certificateRequest.cardInfoType;
        int kindCode = kind == 0 ? 1 : kind == 1 ? 2 : 3;
        int status = certificateRequest.cardCode;
        int statusCode = status == 1 ? 2 : status == 2 ? 3 : 1;
        // The last two fields are cast to byte[], so a value of another type throws
        // ClassCastException here.
        return new CardData2(certificateRequest.residenceCardRawData, certificateRequest.encodedKeyData, certificateRequest.encodedCertificateJson, certificateRequest.comprehensivePermission,
                certificateRequest.individualPermission, certificateRequest.updateStatus, kindCode, statusCode, (byte[]) certificateRequest.unwrappedSecondary,
                (byte[]) certificateRequest.wrappedPrimary);
    }

    /**
     * The mapped read as the request builder takes it; each block list is copied into a new outer
     * array in its list order.
     */
    public static CardData2 toRequestData(CardRecord cardRecord) {
        // A null block list throws NullPointerException at its size call; an empty list gives a
        // zero-length array, not null. The inner arrays are the record's own byte arrays, not
        // copies, so later changes to them show in the result.
        int primaryCount = cardRecord.primaryBlocks.size();
        byte[][] primaryBlocks = new byte[primaryCount][];
        for (int i = 0; i < primaryCount; i++) {
            primaryBlocks[i] = cardRecord.primaryBlocks.get(i);
        }
        int secondaryCount = cardRecord.secondaryBlocks.size();
        byte[][] secondaryBlocks = new byte[secondaryCount][];
        for (int i = 0; i < secondaryCount; i++) {
            secondaryBlocks[i] = cardRecord.secondaryBlocks.get(i);
        }
        int extraCount = cardRecord.extraBlocks.size();
        byte[][] extraBlocks = new byte[extraCount][];
        for (int i = 0; i < extraCount; i++) {
            extraBlocks[i] = cardRecord.extraBlocks.get(i);
        }
        return new CardData2(cardRecord.id, cardRecord.name, cardRecord.address, cardRecord.birthday, cardRecord.gender, cardRecord.enabled, cardRecord.kind, cardRecord.status, cardRecord.photo, cardRecord.signature, primaryBlocks, secondaryBlocks, extraBlocks, cardRecord.option);
    }
}
