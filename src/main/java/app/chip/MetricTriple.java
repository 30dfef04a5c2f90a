/*
 * Immutable triple of boxed Double results; because they are boxed, each one can be null when a
 * measurement has no value.
 */
package app.chip;

/**
 * Three results of one image measurement (see {@link ImageMetrics#highlights}).
 */
public final class MetricTriple {
    public final Double first;
    public final Double second;
    public final Double third;

    public MetricTriple(Double first, Double second, Double third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
