package app.chip;

/* SKELETON */
public class MaintenanceException {
}
