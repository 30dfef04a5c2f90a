package app.chip;

/* SKELETON */
public class RequestClient {
}
