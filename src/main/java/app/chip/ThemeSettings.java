package app.chip;

/* SKELETON */
public class ThemeSettings {
}
