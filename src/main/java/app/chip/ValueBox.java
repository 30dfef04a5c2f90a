/*
 * A mutable holder; value is public and may be replaced at any time.
 */
package app.chip;

/** Carries one value to where it is used (the Resources, a dialog to show). */
public class ValueBox {
    public Object value;

    public ValueBox(Object value) {
        this.value = value;
    }
}
