package app.chip;

/* SKELETON */
public class ChipEvents {
}
