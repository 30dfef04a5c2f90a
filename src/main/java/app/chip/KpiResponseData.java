package app.chip;

/* SKELETON */
public class KpiResponseData {
}
