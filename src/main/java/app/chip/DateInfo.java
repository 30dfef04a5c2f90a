package app.chip;

/* SKELETON */
public class DateInfo {
}
