/*
 * Holds the values one reader result is made of. The constructor stores kind both as kind and as
 * resultCode, and label as message. It also exposes seven of its arguments under a second name:
 * bundle is index, cardData is body, firstData is nonce, secondData is salt, thirdData is tag,
 * keyGroup is meta, and payload is digest.
 */
package token;

import app.chip.DataGroupSet;
import app.chip.KeyGroup;
import app.chip.SignatureGroup;

public class RecordSource {
    public SecureKeys header;
    public int kind;
    public CardData2 body;
    public DataGroupBundle index;
    public KeyGroup meta;
    public byte[] digest;
    public byte[] nonce;
    public byte[] salt;
    public byte[] tag;
    /** The reader's result code (0 on success) and its message, as the callers read them. */
    public int resultCode;
    public String message;
    /** The same values under the names the card data mapper reads. */
    public DataGroupBundle bundle;
    public CardData2 cardData;
    public byte[] firstData;
    public byte[] secondData;
    public byte[] thirdData;
    public KeyGroup keyGroup;
    public byte[] payload;

    public RecordSource(int kind, String label, SecureKeys header, CardData2 body, byte[] data, DataGroupSet groupSet, DataGroupBundle index, SignatureGroup signatureGroup, KeyGroup meta, byte[] digest, byte[] nonce, byte[] salt, byte[] tag) {
        this.header = header;
        this.kind = kind;
        // Both fields start out with the same number, but assigning one later does not change the
        // other.
        this.resultCode = kind;
        this.message = label;
        this.bundle = index;
        this.cardData = body;
        this.firstData = nonce;
        this.secondData = salt;
        this.thirdData = tag;
        this.keyGroup = meta;
        this.payload = digest;
        this.body = body;
        this.index = index;
        this.meta = meta;
        this.digest = digest;
        this.nonce = nonce;
        this.salt = salt;
        this.tag = tag;
    }
}
