package app.chip;

/* SKELETON */
public class KpiParameter {
}
