package app.chip;

/* SKELETON */
public class TextJoiner {
}
