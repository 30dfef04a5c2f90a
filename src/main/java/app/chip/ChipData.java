package app.chip;

/* SKELETON */
public class ChipData {
}
