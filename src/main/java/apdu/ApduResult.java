/*
 * Immutable result holder: the caller sets all three fields once through the constructor, and
 * readers take them directly.
 */
package apdu;

/**
 * Outcome of one command sent to an IC card: {@code itemCount} is 0 on success or the error code,
 * {@code statusWord} the message for that code, {@code response} the data the card sent back
 * (without the status word).
 */
public final class ApduResult {
    public final int itemCount;
    /**
     * Typed as Object, so readers cast it to the type they expect.
     */
    public final Object statusWord;
    public final Object response;

    public ApduResult(int itemCount, Object statusWord, Object response) {
        this.itemCount = itemCount;
        this.statusWord = statusWord;
        this.response = response;
    }
}
