package app.chip;

/* SKELETON */
public class StatusResult {
}
