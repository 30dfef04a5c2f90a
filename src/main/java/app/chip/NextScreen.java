package app.chip;

/* SKELETON */
public class NextScreen {
}
