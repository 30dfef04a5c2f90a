package app.chip;

/* SKELETON */
public class KeyValues {
}
