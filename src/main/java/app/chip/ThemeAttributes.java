package app.chip;

/* SKELETON */
public class ThemeAttributes {
}
