package app.chip;

/* SKELETON */
public class DeferredFlow {
}
