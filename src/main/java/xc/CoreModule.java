package xc;

/**
 * Module of the application component for the core services; the component creates the
 * services it lists.
 */
public final class CoreModule {
}
