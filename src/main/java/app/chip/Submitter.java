package app.chip;

/* SKELETON */
public class Submitter {
}
