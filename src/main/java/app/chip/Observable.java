package app.chip;

/* SKELETON */
public class Observable {
}
