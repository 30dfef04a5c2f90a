package app.chip;

/* SKELETON */
public class Screen {
}
