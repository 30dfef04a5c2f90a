package app.chip;

/* SKELETON */
public class KpiEncoder {
}
