package app.chip;

/* SKELETON */
public class ScreenTimeout {
}
