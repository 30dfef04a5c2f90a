package app.chip;

/* SKELETON */
public class PollCondition {
}
