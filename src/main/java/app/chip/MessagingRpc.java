package app.chip;

/* SKELETON */
public class MessagingRpc {
}
