/*
 * A mutable holder of a signed text and its three raw byte parts.
 */
package app.chip;

/**
 * Signed text of a card read: the text and its three raw parts.
 */
public class HeaderFields {
    public String text;
    public byte[] third;
    public byte[] second;
    public byte[] first;
}
