package app.chip;

/* SKELETON */
public class ErrorEvent {
}
