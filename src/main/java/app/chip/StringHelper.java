package app.chip;

/* SKELETON */
public class StringHelper {
}
