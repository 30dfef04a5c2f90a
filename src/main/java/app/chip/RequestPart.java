package app.chip;

/* SKELETON */
public class RequestPart {
}
