/*
 * A holder of raw bytes; nothing here checks their length or digits.
 */
package app.chip;

/**
 * The birth date read from the card (eight digits).
 */
public class DateInfo {
    public byte[] date;
}
