package app.chip;

/* SKELETON */
public class MutableInsets {
}
