/*
 * A callback that takes an untyped client and an untyped result holder.
 */
package app.chip;

/**
 * A call made on a connected service client; {@code result} receives the outcome.
 */
public interface ClientCall {
    void accept(Object client, Object result);
}
