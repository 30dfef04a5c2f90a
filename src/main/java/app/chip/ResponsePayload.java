package app.chip;

/* SKELETON */
public class ResponsePayload {
}
