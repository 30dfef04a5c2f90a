package app.chip;

/* SKELETON */
public class MyNumberCardResult {
}
