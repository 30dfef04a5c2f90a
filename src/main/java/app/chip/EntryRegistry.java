package app.chip;

/* SKELETON */
public class EntryRegistry {
}
