/*
 * Supplies one title string and one message string for display.
 */
package app.chip;

public interface DisplayLabels {
    String message();

    String title();
}
