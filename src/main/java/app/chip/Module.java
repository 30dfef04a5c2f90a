package app.chip;

/* SKELETON */
public class Module {
}
