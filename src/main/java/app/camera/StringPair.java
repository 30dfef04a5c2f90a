/*
 * Mutable holder for two strings in public fields.
 */
package app.camera;

public class StringPair {

    public String first;
    public String second;

    public StringPair(String s, String s2) {
        first = s;
        second = s2;
    }
}
