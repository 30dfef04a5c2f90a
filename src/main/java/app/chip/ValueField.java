package app.chip;

/**
 * Holds one multipart field; name is not set by IdentityClient.
 */
public final class ValueField<T> {

    public String label, type;
    public T value;
    public String name;
}
