package app.chip;

/* SKELETON */
public class Job {
}
