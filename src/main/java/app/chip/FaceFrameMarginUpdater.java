package app.chip;

/* SKELETON */
public class FaceFrameMarginUpdater {
    public FaceFrameHolder arg0;

    public FaceFrameMarginUpdater(FaceFrameHolder arg0) {
        this.arg0 = arg0;
    }

}
