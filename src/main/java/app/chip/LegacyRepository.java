package app.chip;

/* SKELETON */
public class LegacyRepository {
}
