package app.chip;

/* SKELETON */
public class SessionPreferences {
}
