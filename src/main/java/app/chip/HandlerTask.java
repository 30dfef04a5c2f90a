package app.chip;

/* SKELETON */
public class HandlerTask {
}
