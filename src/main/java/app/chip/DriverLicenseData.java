package app.chip;

/* SKELETON */
public class DriverLicenseData {
}
