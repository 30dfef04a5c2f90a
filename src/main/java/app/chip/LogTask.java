package app.chip;

/* SKELETON */
public class LogTask {
}
