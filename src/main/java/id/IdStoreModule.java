package id;

/**
 * Module of the application component (IdStoreModule).
 */
public final class IdStoreModule {
}
