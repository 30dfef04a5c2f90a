package app.chip;

/* SKELETON */
public class ServiceHolder {
    public static CameraSource camera;
    public static FaceVerifier faceVerifier;

}
