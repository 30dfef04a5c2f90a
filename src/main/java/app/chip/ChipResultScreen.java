package app.chip;

/* SKELETON */
public class ChipResultScreen {
}
