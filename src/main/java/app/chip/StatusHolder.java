package app.chip;

/* SKELETON */
public class StatusHolder {
}
