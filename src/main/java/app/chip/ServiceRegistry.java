package app.chip;

/**
 * Process-wide registry shared by the document screens.
 */
public final class ServiceRegistry {
    /** Registry shared by the document screens. */
    public static ServiceRegistry shared;
}
