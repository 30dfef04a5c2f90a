package app.chip;

/* SKELETON */
public class UploadEntry {
    public FaceCaptureStep kind;

    public UploadEntry(FaceCaptureStep kind) {
        this.kind = kind;
    }

}
