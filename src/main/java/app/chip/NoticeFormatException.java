package app.chip;

/* SKELETON */
public class NoticeFormatException extends RuntimeException {
}
