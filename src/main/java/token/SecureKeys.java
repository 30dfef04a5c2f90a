/*
 * Holds two byte arrays. The constructor stores both the same way whatever mode is passed, and
 * each getter reports a null or zero-length array as null, so callers check only for null.
 */
package token;

public class SecureKeys {
    public byte[] first;
    public byte[] second;

    public SecureKeys(byte[] first, byte[] second, int mode) {
        switch(mode) {
        default:
            this.first = first;
            this.second = second;
            break;
        case 1:
            this.first = first;
            this.second = second;
        }

    }

    public byte[] getSecond() {
        if (this.second == null) {
            return null;
        } else {
            // A zero-length second array comes back as null, just like a missing one.
            return this.second.length == 0 ? null : this.second;
        }
    }

    /** The first key (tag 45) as the mapper reads it. */
    public byte[] rawData() {
        // Delegates to getFirst, so an empty first array also comes back as null here.
        return getFirst();
    }

    /** The second key (tag 46) as the mapper reads it. */
    public byte[] certificateData() {
        return getSecond();
    }

    public byte[] getFirst() {
        if (this.first == null) {
            return null;
        } else {
            return this.first.length == 0 ? null : this.first;
        }
    }
}
