package app.chip;

/* SKELETON */
public class Preferences {
}
