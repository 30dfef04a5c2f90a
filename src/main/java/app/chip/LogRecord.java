package app.chip;

/* SKELETON */
public class LogRecord {
}
