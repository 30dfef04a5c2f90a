package app.chip;

/* SKELETON */
public class CardImageUploader {
}
