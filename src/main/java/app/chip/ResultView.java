package app.chip;

/* SKELETON */
public class ResultView {
}
