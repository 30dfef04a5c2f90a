package app.chip;

/* SKELETON */
public class SessionFlags {
}
