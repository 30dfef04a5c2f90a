package app.chip;

/* SKELETON */
public class Frame {
}
