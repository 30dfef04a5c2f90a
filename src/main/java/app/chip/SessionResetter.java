package app.chip;

/* SKELETON */
public class SessionResetter {
}
