package app.chip;

/* SKELETON */
public class ReadCardTask {
}
