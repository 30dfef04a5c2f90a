package app.chip;

/* SKELETON */
public class KeyGroup {
}
