/*
 * Holds a key, a value, a chip error code and a detail object, with no behaviour.
 */
package app.chip;

/* SKELETON */
public class ErrorInfo {
    public Object key;
    public Object value;
    public ChipErrorCode code;
    public Object detail;

}
