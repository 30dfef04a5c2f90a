package id;

/**
 * Module of the application component (IdModule).
 */
public final class IdModule {
}
