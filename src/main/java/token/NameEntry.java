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

    /** The character's image bytes (everything after the tag byte). */
    public byte[] bytes() {
        return getBody();
    }

    /** The tag byte as hex text: the image's size code. */
    public String encoding() {
        return getTag();
    }

    /**
     * Returns the leading tag byte as hex text, or null when no data is held.
     */
    public String getTag() {
        return this.data == null ? null : CardDataCodec.bytesToHex(CardDataCodec.copyRange(this.data, 0, 1));
    }
}
