package app.chip;

/* SKELETON */
public class ChipSupportNavigator {
}
