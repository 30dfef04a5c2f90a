package app.chip;

/* SKELETON */
public class ResultLevels {
}
