package app.chip;

/* SKELETON */
public class CardSession {
}
