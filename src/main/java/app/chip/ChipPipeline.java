package app.chip;

/* SKELETON */
public class ChipPipeline {
}
