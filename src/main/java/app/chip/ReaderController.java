package app.chip;

/* SKELETON */
public class ReaderController {
}
