package app.chip;

/* SKELETON */
public class MatchLevel {
}
