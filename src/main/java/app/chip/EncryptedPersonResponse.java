package app.chip;

/* SKELETON */
public class EncryptedPersonResponse {
}
