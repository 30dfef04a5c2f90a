package app.chip;

/* SKELETON */
public class SessionScope {
    public CaptureModel config;

}
