package app.chip;

/* SKELETON */
public class ChipDefaults {
}
