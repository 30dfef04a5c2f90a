package app.chip;

/* SKELETON */
public class AppMeasurementDynamiteService {
}
