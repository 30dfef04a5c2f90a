package token;

import app.nfc.pin.CardDataCodec;

public class NameEntry {
    public byte[] data;

    public NameEntry(byte[] data) {
        this.data = data;
    }

    // everything after the leading tag byte
    public byte[] getBody() {
        return this.data == null ? null : CardDataCodec.copyRange(this.data, 1, this.data.length - 1);
    }

    /**
     * Returns the leading tag byte as hex text, or null when no data is held.
     */
    public String getTag() {
        return this.data == null ? null : CardDataCodec.bytesToHex(CardDataCodec.copyRange(this.data, 0, 1));
    }
}
