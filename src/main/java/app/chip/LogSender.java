package app.chip;

/* SKELETON */
public class LogSender {
}
