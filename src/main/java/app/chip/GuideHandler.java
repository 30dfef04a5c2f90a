package app.chip;

/* SKELETON */
public class GuideHandler {
}
