package app.chip;

/* SKELETON */
public class KpiDispatch {
}
