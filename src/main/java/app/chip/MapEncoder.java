package app.chip;

/* SKELETON */
public class MapEncoder {
}
