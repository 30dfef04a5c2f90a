package app.chip;

/* SKELETON */
public class DriversLicenseListener {
}
