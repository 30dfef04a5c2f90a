package app.chip;

/* SKELETON */
public class HeaderUpdater {
}
