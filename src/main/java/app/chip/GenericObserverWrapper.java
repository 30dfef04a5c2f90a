package app.chip;

/* SKELETON */
public class GenericObserverWrapper {
}
