package app.chip;

/* SKELETON */
public class ChipConfig {
}
