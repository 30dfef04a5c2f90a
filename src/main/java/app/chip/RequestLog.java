package app.chip;

/* SKELETON */
public class RequestLog {
}
