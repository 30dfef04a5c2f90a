package app.chip;

/* SKELETON */
public class SessionKey {
}
