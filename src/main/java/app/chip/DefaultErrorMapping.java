package app.chip;

/* SKELETON */
public class DefaultErrorMapping {
}
