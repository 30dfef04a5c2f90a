package app.chip;

/* SKELETON */
public class FlowState2 {
    public Object shared;
    public FaceVerificationToast toast;

}
