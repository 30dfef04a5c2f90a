package app.chip;

/* SKELETON */
public class FloatAnimation {
}
