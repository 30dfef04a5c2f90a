package app.chip;

/* SKELETON */
public class ResultTask {
}
