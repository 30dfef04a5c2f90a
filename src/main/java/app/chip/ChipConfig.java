/*
 * A single nullable boxed scale value; no ordering is defined in this class.
 */
package app.chip;

/**
 * A size requirement of the capture screens; {@link OrderComparator} orders them by scale,
 * largest first.
 */
public class ChipConfig {
    public Float scale;
}
