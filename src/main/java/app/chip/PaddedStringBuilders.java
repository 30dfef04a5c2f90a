package app.chip;

/* SKELETON */
public class PaddedStringBuilders {
}
