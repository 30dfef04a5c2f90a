package app.chip;

/* SKELETON */
public class CoreEvent {
}
