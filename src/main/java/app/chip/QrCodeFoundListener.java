package app.chip;

/* SKELETON */
public class QrCodeFoundListener {
}
