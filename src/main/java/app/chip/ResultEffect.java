package app.chip;

/* SKELETON */
public class ResultEffect {
}
