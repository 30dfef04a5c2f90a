/*
 * The array has zero entries, so a lookup of any code in it finds no match.
 */
package app.nfc.pin;

/**
 * Four hex digit character codes that {@link CardDataCodec} shows as the blank square (code 2222)
 * instead of decoding them. No code of the cards read so far needs it, so the list is empty.
 */
public final class ColorScheme {
    public static final String[] codes = {};
}
