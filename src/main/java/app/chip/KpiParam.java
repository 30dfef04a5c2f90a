package app.chip;

/* SKELETON */
public class KpiParam {
}
