package app.chip;

/**
 * One part of a multipart request: its form name, an optional file name and content type, and a
 * String or byte[] value.
 */
public final class ValueField<T> {
    public String name;
    public String fileName;
    public String contentType;
    public T value;
}
