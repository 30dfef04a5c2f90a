package app.chip;

/* SKELETON */
public class DetectionState {
    public Coordinates images;
    public double bestScore;
    public Object brightnessScore;
    public Object lightingScore;
    public Object blurScore;
    public Coordinates origin;
    public double scale;

}
