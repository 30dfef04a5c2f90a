package app.chip;

/* SKELETON */
public class CheckListener {
}
