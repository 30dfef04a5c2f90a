package app.chip;

/* SKELETON */
public class CardPinController {
}
