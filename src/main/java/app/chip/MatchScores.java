package app.chip;

/* SKELETON */
public class MatchScores {
}
