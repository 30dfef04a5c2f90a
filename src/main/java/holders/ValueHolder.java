/*
 * A mutable box: anyone holding it can read and replace the public field.
 */
package holders;

/** Holds one value that is set after the holder is handed out. */
public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
