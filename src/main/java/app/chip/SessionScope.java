package app.chip;

/* SKELETON */
public class SessionScope {
}
