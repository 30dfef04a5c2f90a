/*
 * Immutable pairing of a binary part and a string pair, both stored as given without copies.
 */
package app.chip;

/**
 * One sealed upload item: the encrypted data part and its paired hash field.
 */
public class LabeledEntry {
    public final BinaryPayload payload;
    public final StringPair pair;

    public LabeledEntry(BinaryPayload payload, StringPair pair) {
        this.payload = payload;
        this.pair = pair;
    }
}
