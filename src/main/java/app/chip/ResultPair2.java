/*
 * Pairs a binary payload with a string pair in two final fields.
 */
package app.chip;

public final class ResultPair2 {
    public final BinaryPayload first;
    public final StringPair second;

    public ResultPair2(BinaryPayload binaryPayload, StringPair stringPair) {
        first = binaryPayload;
        second = stringPair;
    }
}
