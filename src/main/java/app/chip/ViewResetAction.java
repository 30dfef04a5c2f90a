package app.chip;

/* SKELETON */
public class ViewResetAction {
}
