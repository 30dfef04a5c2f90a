/*
 * Declares a single accessor that yields a token string.
 */
package xa;

/**
 * Deprecated. getToken() yields the token held by implementers such as InstanceIdResultImpl.
 */
@Deprecated
public interface InstanceIdResult {
    String getToken();
}
