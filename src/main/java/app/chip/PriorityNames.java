package app.chip;

/* SKELETON */
public class PriorityNames {
}
