package app.chip;

/* SKELETON */
public enum ErrorTable {
    MESSAGES;

    public static Object messages;

}
