package app.chip;

/* SKELETON */
public class UiDispatcher {
}
