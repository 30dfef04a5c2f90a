package app.chip;

/* SKELETON */
public class LogWriter {
}
