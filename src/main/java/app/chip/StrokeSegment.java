package app.chip;

/* SKELETON */
public class StrokeSegment {
    public boolean disabled;
    public FloatAnimation start;
    public FloatAnimation end;
    public FloatAnimation offset;

}
