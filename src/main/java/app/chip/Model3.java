package app.chip;

/* SKELETON */
public class Model3 {
    public Bitmap cropped;
    public Bitmap scaled;
    public CropRect cropRect;
    public Object cardRect;
    public Object cropScale;
    public Object scaleRatio;

}
