package app.chip;

public final class ViewLocationInfo {
    /**
     * 0 means the fields are set and toString lists them; 1 is the empty form, which uses
     * Object.toString.
     */
    public final int kind;
    public int previewWidth;
    public FrameRect trimFrameRect;
    public FrameRect licenseFrameRect;

    public ViewLocationInfo() {
        kind = 1;
    }

    public ViewLocationInfo(FrameRect trimFrameRect, FrameRect licenseFrameRect, int previewWidth) {
        kind = 0;
        this.trimFrameRect = trimFrameRect;
        this.licenseFrameRect = licenseFrameRect;
        this.previewWidth = previewWidth;
    }

    public ViewLocationInfo copy() {
        // Only the references are copied, so both instances share the same FrameRect objects.
        return new ViewLocationInfo(this.trimFrameRect, this.licenseFrameRect, this.previewWidth);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return "ViewLocationInfo{trimFrameRect=" + this.trimFrameRect + ", licenseFrameRect=" + this.licenseFrameRect + ", previewWidth=" + this.previewWidth + '}';
            default:
                return super.toString();
        }
    }
}
