package app.chip;

/* SKELETON */
public class RequestTaskHolder {
}
