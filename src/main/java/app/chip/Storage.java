package app.chip;

/* SKELETON */
public class Storage {
}
