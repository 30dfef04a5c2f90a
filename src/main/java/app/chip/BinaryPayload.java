/*
 * Holds a name, a type label and a byte array in final fields that the constructor sets once.
 */
package app.chip;

public final class BinaryPayload {
    public final String name;
    public final String type;
    public final byte[] data;

    public BinaryPayload(String name, String type, byte[] data, int kind) {
        if (kind != 1) {
            this.name = name;
            this.type = type;
            this.data = data;
            return;
        }
        this.name = name;
        this.type = type;
        this.data = data;
    }
}
