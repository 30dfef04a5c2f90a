/*
 * Holds raw chip data as an untyped object for callers to cast.
 */
package app.chip;

/* SKELETON */
public class ChipData {
    public Object rawData;

}
