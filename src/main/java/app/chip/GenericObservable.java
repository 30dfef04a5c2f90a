package app.chip;

/* SKELETON */
public class GenericObservable {
}
