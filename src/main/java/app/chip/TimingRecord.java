package app.chip;

/* SKELETON */
public class TimingRecord {
}
