package app.chip;

/* SKELETON */
public class FlashController {
}
