package app.chip;

/* SKELETON */
public class SessionClock {
}
