package app.chip;

/* SKELETON */
public class ViewUpdater {
}
