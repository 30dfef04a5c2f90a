package app.chip;

/* SKELETON */
public class ProcessStateHolder {
}
