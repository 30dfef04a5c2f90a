package app.chip;

/* SKELETON */
public class EditBuffer {
}
