package app.chip;

/* SKELETON */
public class Cookie {
}
