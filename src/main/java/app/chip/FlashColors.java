/*
 * One holder for two kinds of value; each constructor sets its own fields and leaves the rest at
 * null or 0.
 */
package app.chip;

/**
 * A colour with the resources it is picked from (key: a {@link ValueBox} of the Resources; value:
 * the colour), or a score with its level (level, value).
 */
public class FlashColors {
    public ValueBox key;
    public int value;
    public Object level;

    public FlashColors(ValueBox key) {
        this.key = key;
    }

    public FlashColors(Object level, int value) {
        this.level = level;
        this.value = value;
    }
}
