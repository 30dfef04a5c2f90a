package app.chip;

/* SKELETON */
public class CarouselItem {
}
