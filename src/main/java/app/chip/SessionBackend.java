package app.chip;

/* SKELETON */
public class SessionBackend {
}
