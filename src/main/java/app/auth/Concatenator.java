/*
 * Builds one string from a prefix and a value's text form.
 */
package app.auth;

public final class Concatenator {
    public static String concat(String prefix, Object value) {
        // Concatenation turns a null prefix or value into the text "null".
        return (prefix + value).toString();
    }
}
