package app.chip;

/* SKELETON */
public class ListenerBinder {
}
