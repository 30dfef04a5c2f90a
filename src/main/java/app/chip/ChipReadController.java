package app.chip;

/* SKELETON */
public class ChipReadController {
}
