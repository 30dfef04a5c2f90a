package app.chip;

/* SKELETON */
public class Navigator {
}
