package app.chip;

/* SKELETON */
public class ApiCache {
}
