/*
 * Adds nothing to LabeledEntry; the constructor passes payload and pair straight through.
 */
package app.chip;

/**
 * The request builders' name for an upload item ({@link LabeledEntry}).
 */
public class RequestPart extends LabeledEntry {
    public RequestPart(BinaryPayload payload, StringPair pair) {
        super(payload, pair);
    }
}
