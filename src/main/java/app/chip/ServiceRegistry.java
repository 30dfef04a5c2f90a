package app.chip;

/**
 * Process-wide holder of the terms-of-use repository, built on first use by the terms screen.
 */
public final class ServiceRegistry {
    public static ResultRepository serviceBundle;
    /** Registry shared by the document screens. */
    public static ServiceRegistry shared;
}
