package app.chip;

/* SKELETON */
public class StatusListener {
}
