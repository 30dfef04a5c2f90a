/*
 * Immutable holder of one integer id, fixed at construction and exposed as a public final field.
 */
package l2;

/**
 * Module of the application component; the id tells the merged module classes apart.
 */
public final class ProviderFactory {
    public final int id;

    public ProviderFactory(int id) {
        this.id = id;
    }
}
