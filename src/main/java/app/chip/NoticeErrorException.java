package app.chip;

/* SKELETON */
public class NoticeErrorException {
}
