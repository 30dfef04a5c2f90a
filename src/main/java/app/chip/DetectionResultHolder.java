/*
 * Pairs packed feature values with a mode number. hasFace returns true at the first value that
 * equals 1, and false when the values array is null or empty.
 */
package app.chip;

public final class DetectionResultHolder {
    public PackedData features;
    public int mode;

    public DetectionResultHolder(PackedData packedData, int i) {
        this.features = packedData;
        this.mode = i;
    }

    public final boolean hasFace() {
        if (this.features.values == null) {
            return false;
        }
        for (int i : this.features.values) {
            if (i == 1) {
                return true;
            }
        }
        return false;
    }
}
