/*
 * Runs a two-round exchange with the identity client. It fetches the server key, sends a fresh
 * session cipher encrypted under that key to get a challenge, and decrypts the challenge with the
 * same session cipher. It then seals the signature JSON with the decrypted answer and posts it as
 * one request part. The steps must run in this order, because each round uses the previous round's
 * output.
 */
package app.chip;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a My Number card signature to the eKYC server: a one-time AES key (encrypted with the
 * server key) gets a challenge, the challenge answer seals the signature JSON, and the sealed text
 * goes to "/jpki/my_number_card_signature" with the one-time key and challenge.
 */
public final class JpkiSignatureUpload {
    public final IdentityClient client;
    public final CryptoHelper crypto;
    public final JsonRequestBuilder textCodec;

    public JpkiSignatureUpload(IdentityClient client, CryptoHelper crypto, JsonRequestBuilder textCodec) {
        this.client = client;
        this.crypto = crypto;
        this.textCodec = textCodec;
    }

    /**
     * The five header values are copied into a KeyGroup in order, serialized by textCodec, and
     * sealed under a second, separate cipher state; the session cipher is used only for the
     * challenge round.
     */
    public PersonalInfoResult upload(HeaderInfo header) throws IOException, ResponseCodeException, JsonDecodeException,
            CardException, ClientCreationException, CryptoException, CryptoException2, CryptoFailureException,
            ChipReadException2, SerializationException, JSONException {
        KeyGroup keyGroup = new KeyGroup(header.first, header.second, header.third, header.fourth, header.fifth);
        ServerKey serverKey = client.getCipher();
        AesCipherHelper sessionKey = crypto.newCipherState();
        ApiResponse3 challenge = client.requestChallengeCode(crypto.encryptBlock(serverKey, sessionKey));
        // The challenge field is Base64 text; a missing field makes getString throw JSONException,
        // which upload declares.
        byte[] answer = crypto.decryptBase64(sessionKey, new JSONObject(challenge.body).getString("challenge"));
        SealedPayload message = crypto.buildSecureMessage(serverKey, crypto.newCipherState(),
                textCodec.buildSignatureJson(keyGroup).getBytes(), answer);
        LabeledText request = new LabeledText(message.encodedKey(), message.encodedHash());
        // The sealed data becomes the binary part named "text", and the encoded signature goes
        // under "textHash"; the encoded key and hash were passed to the LabeledText constructor
        // above.
        request.items.add(new RequestPart(new BinaryPayload("text", "text", message.data, 0),
                new StringPair("textHash", message.encodedSignature(), 2)));
        return client.getCardBasicInfo(request);
    }
}
