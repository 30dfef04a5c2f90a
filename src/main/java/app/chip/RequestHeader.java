package app.chip;

/* SKELETON */
public class RequestHeader {
}
