/*
 * Mutable holder for one StackTraceTrimmer reference, which stays null until it is assigned.
 */
package app.chip;

public final class ChipDataHolder {
    public StackTraceTrimmer data;
    public ChipDataHolder() {
    }
}
