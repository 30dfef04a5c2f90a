package app.chip;

/* SKELETON */
public class CapturedImages {
}
