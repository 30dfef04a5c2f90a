package app.chip;

/* SKELETON */
public class CardService {
}
