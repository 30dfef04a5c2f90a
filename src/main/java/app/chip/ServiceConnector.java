package app.chip;

/* SKELETON */
public class ServiceConnector {
}
