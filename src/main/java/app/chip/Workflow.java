package app.chip;

/* SKELETON */
public class Workflow {
}
