package app.chip;

/* SKELETON */
public class JsonBuilder {
}
