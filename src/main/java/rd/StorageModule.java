package rd;

/**
 * Module of the application component (StorageModule).
 */
public final class StorageModule {
}
