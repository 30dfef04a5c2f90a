package app.chip;

/**
 * Process-wide holder of the terms-of-use repository, built on first use by the terms screen.
 */
public final class ServiceRegistry {
    public static ResultRepository serviceBundle;
}
