package app.chip;

/* SKELETON */
public class InsetValues {
}
