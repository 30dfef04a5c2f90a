package app.chip;

/* SKELETON */
public class FaceFrameBoundsHolder {
    public FaceFrameView arg0;

    public FaceFrameBoundsHolder(FaceFrameView arg0) {
        this.arg0 = arg0;
    }

}
