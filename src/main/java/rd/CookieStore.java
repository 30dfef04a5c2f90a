package rd;

/**
 * Module of the application component (CookieStore).
 */
public final class CookieStore {
}
