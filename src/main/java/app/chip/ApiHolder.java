package app.chip;

/* SKELETON */
public class ApiHolder {
}
