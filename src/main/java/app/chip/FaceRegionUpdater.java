package app.chip;

/* SKELETON */
public class FaceRegionUpdater {
    public VerifyState controller;
    public CalendarStyle actions;
    public FaceTracker faceTracker;

}
