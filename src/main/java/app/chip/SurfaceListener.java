package app.chip;

/* SKELETON */
public class SurfaceListener {
    public FaceVerificationFragment arg0;

    public SurfaceListener(FaceVerificationFragment arg0) {
        this.arg0 = arg0;
    }

}
