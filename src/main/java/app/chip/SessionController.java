package app.chip;

/* SKELETON */
public class SessionController {
    public BiometricManager logger;
    public EventLogger logMarker;

}
