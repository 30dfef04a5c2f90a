package app.chip;

/* SKELETON */
public class InitErrorTask {
}
