package app.chip;

/* SKELETON */
public class GuideDialog {
}
