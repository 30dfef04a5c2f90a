package app.chip;

/* SKELETON */
public class PollSettings {
}
