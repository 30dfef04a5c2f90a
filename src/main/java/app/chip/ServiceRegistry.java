package app.chip;

/* SKELETON */
public class ServiceRegistry {
}
