package app.chip;

/* SKELETON */
public class QrCodeNoticeListener {
}
