package app.chip;

/* SKELETON */
public class Builder {
}
