package app.chip;

/* SKELETON */
public class KpiEvents {
}
