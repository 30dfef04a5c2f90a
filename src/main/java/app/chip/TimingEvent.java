package app.chip;

/* SKELETON */
public class TimingEvent {
}
