package app.chip;

/* SKELETON */
public class NoticeHandler {
}
