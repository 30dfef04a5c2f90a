package app.chip;

/* SKELETON */
public class GrayImage {
}
