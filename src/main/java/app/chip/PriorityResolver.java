package app.chip;

/* SKELETON */
public class PriorityResolver {
}
