package app.chip;

/* SKELETON */
public class AppMeasurementDynamiteService {
    public AppMeasurementDynamiteService a;

}
