package app.chip;

/* SKELETON */
public class ResponseWrapper {
}
