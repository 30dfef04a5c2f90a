package app.chip;

/* SKELETON */
public class MessageFormatter {
}
