/*
 * Stores the read's result code and message itself, and puts the front and back face bytes in the
 * inherited primaryHead and primaryTail fields without copying the arrays.
 */
package app.chip;

/**
 * The My Number card's read (by {@link ChipCardReader}): the result code (0 on success) and its
 * message, and the card face as the mapper takes it: the front and back face data as the first
 * pair.
 */
public class MyNumberCardResult extends RawAuthBlob {
    public int resultCode;
    public String message;

    public MyNumberCardResult(int resultCode, String message, byte[] front, byte[] back) {
        this.resultCode = resultCode;
        this.message = message;
        this.primaryHead = front;
        this.primaryTail = back;
    }
}
