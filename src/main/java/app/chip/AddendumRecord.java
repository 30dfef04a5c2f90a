package app.chip;

/* SKELETON */
public class AddendumRecord {
}
