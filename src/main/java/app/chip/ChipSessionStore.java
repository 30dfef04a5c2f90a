package app.chip;

/* SKELETON */
public class ChipSessionStore {
}
