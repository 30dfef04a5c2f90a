package app.chip;

/* SKELETON */
public class PresenterConfigHolder {
}
