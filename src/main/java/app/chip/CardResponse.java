package app.chip;

/* SKELETON */
public class CardResponse {
}
