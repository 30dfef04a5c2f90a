package app.chip;

/* SKELETON */
public class Listener {
}
