package app.chip;

/* SKELETON */
public class CompatMessenger {
}
