package app.chip;

/* SKELETON */
public class EditResult {
}
