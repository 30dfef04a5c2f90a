package app.chip;

/* SKELETON */
public class StringBuilders {
}
