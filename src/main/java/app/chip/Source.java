package app.chip;

/* SKELETON */
public class Source {
}
