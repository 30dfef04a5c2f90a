package app.chip;

/* SKELETON */
public class PreferenceRepository {
}
