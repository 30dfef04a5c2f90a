package app.chip;

/* SKELETON */
public class Localizer {
}
