package app.chip;

/* SKELETON */
public class ChipTask {
}
