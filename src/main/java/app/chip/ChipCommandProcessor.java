package app.chip;

/* SKELETON */
public class ChipCommandProcessor {
}
