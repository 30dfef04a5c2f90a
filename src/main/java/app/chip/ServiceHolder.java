package app.chip;

/* SKELETON */
public class ServiceHolder {
}
