package app.chip;

/* SKELETON */
public class ChipReadScreen {
}
