/*
 * Plain holder for an int array, a count, an offset and a name array. The arrays are stored by
 * reference, and the mode argument is neither stored nor changes what gets assigned.
 */
package app.chip;

public final class PackedData {
public PackedData(int[] values, int count, int offset, String[] names, int mode) {
    if (mode != 1) {
        this.values = values;
        this.count = count;
        this.offset = offset;
        this.names = names;
    } else {
        this.values = values;
        this.count = count;
        this.offset = offset;
        this.names = names;
    }
}

public int[] values;
public int count;
public int offset;
public String[] names;
}
