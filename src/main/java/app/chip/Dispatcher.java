package app.chip;

/* SKELETON */
public class Dispatcher {
}
