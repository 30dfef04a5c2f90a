package app.chip;

/* SKELETON */
public class EncryptedCardResponse {
}
