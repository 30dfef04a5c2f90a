package app.chip;

/* SKELETON */
public class DefaultPollSettings {
}
