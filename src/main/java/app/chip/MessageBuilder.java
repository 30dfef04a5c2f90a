package app.chip;

/* SKELETON */
public class MessageBuilder {
}
