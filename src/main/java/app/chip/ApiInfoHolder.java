package app.chip;

/* SKELETON */
public class ApiInfoHolder {
}
