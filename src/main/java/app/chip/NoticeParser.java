package app.chip;

/* SKELETON */
public class NoticeParser {
}
