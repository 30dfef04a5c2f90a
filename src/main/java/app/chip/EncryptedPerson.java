package app.chip;

/* SKELETON */
public class EncryptedPerson {
}
