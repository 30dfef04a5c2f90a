package app.chip;

/* SKELETON */
public class StartTask {
}
