package app.chip;

/* SKELETON */
public class PresenterAction {
}
