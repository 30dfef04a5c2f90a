package app.chip;

/* SKELETON */
public class JsonEventSender {
}
