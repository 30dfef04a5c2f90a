package app.chip;

/* SKELETON */
public class Selection {
}
