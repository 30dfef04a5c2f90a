package app.chip;

/* SKELETON */
public class ChipSubmitter {
}
