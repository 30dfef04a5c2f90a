package app.chip;

/* SKELETON */
public class TimeoutController {
}
