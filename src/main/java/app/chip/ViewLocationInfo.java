/*
 * Holds a crop rectangle, a card rectangle and a preview width. kind records which constructor
 * built the object: 0 for the full one, 1 for the empty one. Only kind 0 prints its fields in
 * toString.
 */
package app.chip;

public final class ViewLocationInfo {
    public final int kind;
    public int previewWidth;
    public CropRect cropRect;
    public CropRect cardRect;

    public ViewLocationInfo() {
        kind = 1;
    }

    public ViewLocationInfo(CropRect cropRect, CropRect cardRect, int previewWidth) {
        kind = 0;
        this.cropRect = cropRect;
        this.cardRect = cardRect;
        this.previewWidth = previewWidth;
    }

    /**
     * copy always yields kind 0, even when the source was built empty.
     */
    public ViewLocationInfo copy() {
        // Only the references are copied, so both instances share the same CropRect objects.
        return new ViewLocationInfo(this.cropRect, this.cardRect, this.previewWidth);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return "ViewLocationInfo{cropRect=" + this.cropRect + ", cardRect=" + this.cardRect + ", previewWidth=" + this.previewWidth + '}';
            default:
                return super.toString();
        }
    }
}
