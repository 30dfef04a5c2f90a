package app.chip;

/* SKELETON */
public class GuideAnimation {
}
