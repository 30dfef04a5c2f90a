/*
 * Immutable pair of a key string and a value string, with no equality or hashing of its own.
 */
package app.chip;

public final class KeyValuePair {
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
