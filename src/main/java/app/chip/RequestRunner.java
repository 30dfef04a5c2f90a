package app.chip;

/* SKELETON */
public class RequestRunner {
}
