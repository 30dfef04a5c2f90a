package app.chip;

/* SKELETON */
public class VerificationResultImpl {
    public Object images;
    public Object scores;
    public Object status;
    public String code;
    public Object faceImage;
    public Object attachment;
    public Object metadata;

}
