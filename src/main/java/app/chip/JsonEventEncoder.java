package app.chip;

/* SKELETON */
public class JsonEventEncoder {
}
