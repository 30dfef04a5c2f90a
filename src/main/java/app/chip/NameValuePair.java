/*
 * Mutable holder that pairs a string name with a string value; neither is checked.
 */
package app.chip;

/**
 * String型の項目値を表す
 *
 */
public final class NameValuePair {
    public String name;
    public String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
