package app.chip;

/* SKELETON */
public class ReaderSession {
}
