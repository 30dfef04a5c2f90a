/*
 * Mutable reading data that starts at retry count 4 with empty status text.
 */
package app.chip;

public final class ReadingState implements ChipReadingData {
    public int retryCount = 4;
    public String statusText = "";
    public String cardNumber;
    public String cardName;
}
