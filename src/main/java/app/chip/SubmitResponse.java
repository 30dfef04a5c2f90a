package app.chip;

/* SKELETON */
public class SubmitResponse {
}
