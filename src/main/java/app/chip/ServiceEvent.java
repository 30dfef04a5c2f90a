package app.chip;

/* SKELETON */
public class ServiceEvent {
}
