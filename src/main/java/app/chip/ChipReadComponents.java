package app.chip;

/* SKELETON */
public class ChipReadComponents {
}
