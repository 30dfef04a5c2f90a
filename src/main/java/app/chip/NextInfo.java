/*
 * Immutable holder of one text value passed on by a next action.
 */
package app.chip;

public final class NextInfo {
    public final String infoText;

    public NextInfo(String infoText) {
        this.infoText = infoText;
    }
}
