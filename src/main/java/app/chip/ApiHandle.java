package app.chip;

/* SKELETON */
public class ApiHandle {
}
