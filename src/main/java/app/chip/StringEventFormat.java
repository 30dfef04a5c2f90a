package app.chip;

/* SKELETON */
public class StringEventFormat {
}
