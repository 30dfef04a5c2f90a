package qf;

/**
 * Module of the application component (SecureStorage).
 */
public final class SecureStorage {
}
