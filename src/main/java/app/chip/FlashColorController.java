package app.chip;

/* SKELETON */
public class FlashColorController {
}
