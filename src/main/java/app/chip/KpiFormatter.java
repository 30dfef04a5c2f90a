package app.chip;

/* SKELETON */
public class KpiFormatter {
    public EventFormat format;

}
