package app.chip;

/* SKELETON */
public class ApduResult {
}
