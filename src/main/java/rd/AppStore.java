package rd;

/**
 * Module of the application component (AppStore).
 */
public final class AppStore {
}
