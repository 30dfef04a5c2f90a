package app.chip;

/* SKELETON */
public class OverlayStateTask {
    public Object target;
    public Object driverLicenseState;
    public Object myNumberState;
    public Object residenceState;
    public Object otherState;

}
