/*
 * Mutable key and value pair with an item list that starts empty and that neither constructor
 * sets.
 */
package app.chip;

import java.util.ArrayList;

public final class LabeledText {
    public String key;
    public String value;
    public ArrayList items = new ArrayList();

    public LabeledText() {
    }

    public LabeledText(String key2, String value2) {
        this.key = key2;
        this.value = value2;
    }
}
