/*
 * Holds one preview height. copy() returns an independent instance, so the two can change
 * separately.
 */
package app.chip;

/**
 * The camera preview height chosen for a capture screen; the width is kept in ViewLocationInfo.
 */
public final class CaptureSettings {
    public int previewHeight;

    public CaptureSettings() {
    }

    public CaptureSettings(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public CaptureSettings copy() {
        return new CaptureSettings(this.previewHeight);
    }
}
