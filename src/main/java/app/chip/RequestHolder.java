package app.chip;

/* SKELETON */
public class RequestHolder {
}
