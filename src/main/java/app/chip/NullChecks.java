package app.chip;

/* SKELETON */
public class NullChecks {
}
