package app.chip;

/* SKELETON */
public class ContentLoader {
}
