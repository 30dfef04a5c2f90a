package app.chip;

/* SKELETON */
public class MarginHolder {
}
