package app.chip;

/* SKELETON */
public class TimeHolder {
}
