package app.chip;

/* SKELETON */
public class DriverLicenseCallback {
}
