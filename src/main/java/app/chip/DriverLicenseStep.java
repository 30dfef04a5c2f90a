package app.chip;

/* SKELETON */
public class DriverLicenseStep {
}
