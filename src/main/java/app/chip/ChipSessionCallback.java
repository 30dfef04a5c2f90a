package app.chip;

/* SKELETON */
public class ChipSessionCallback {
}
