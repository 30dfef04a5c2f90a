package app.chip;

/* SKELETON */
public class HandlerSet {
}
