package app.chip;

/* SKELETON */
public class SessionTimer {
}
