/*
 * Reads the Byte array held by DeferredTask as unsigned values from 0 to 255.
 */
package app.chip;

public final class UnsignedByteArray extends DeferredTask<Byte> {

    public UnsignedByteArray(int offset, int length, Byte[] values) {
        super(offset, length, values);
    }

    public final int getUnsignedByte(int index) {
        Byte value = ((Byte[])this.target)[index];
        // Masking drops sign extension. For example, a byte of -1 gives 255. A null element throws
        // NullPointerException when unboxed.
        int unsigned = 0xFF & value;
        return unsigned;
    }
}
