package app.chip;

/* SKELETON */
public class HttpCall {
}
