package app.chip;

/* SKELETON */
public class ChipGuideFragment {
}
