package app.chip;

/* SKELETON */
public class StatusTask {
}
