package app.chip;

/* SKELETON */
public class JobWrapper {
}
