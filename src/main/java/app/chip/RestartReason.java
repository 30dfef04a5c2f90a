package app.chip;

/* SKELETON */
public class RestartReason {
}
