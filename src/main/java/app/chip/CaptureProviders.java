package app.chip;

/* SKELETON */
public class CaptureProviders {
}
