package app.chip;

/* SKELETON */
public class SessionStore {
}
