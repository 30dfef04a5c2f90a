package app.chip;

/* SKELETON */
public class MetricTriple {
    public Double second;
    public Double third;

}
