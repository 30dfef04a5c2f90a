package app.chip;

/* SKELETON */
public class DriverLicenseInputListener {
}
