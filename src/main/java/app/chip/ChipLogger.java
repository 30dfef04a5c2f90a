package app.chip;

/* SKELETON */
public class ChipLogger {
}
