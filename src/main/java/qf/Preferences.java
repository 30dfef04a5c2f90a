package qf;

/**
 * Module of the application component (Preferences).
 */
public final class Preferences {
}
