package app.chip;

/* SKELETON */
public class Invoker {
}
