package app.chip;

/* SKELETON */
public class PhotoState {
}
