/*
 * Holds a token fixed at construction, readable both as a public final field and through getToken.
 */
package xa;

/**
 * Immutable InstanceIdResult whose getToken() returns the token passed to the constructor.
 */
public final class InstanceIdResultImpl implements InstanceIdResult {

    public final String token;

    public InstanceIdResultImpl(String subtype, String token) {
        this.token = token;
    }

    @Override
    public String getToken() {
        return token;
    }
}
