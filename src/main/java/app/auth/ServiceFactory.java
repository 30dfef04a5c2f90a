/*
 * Immutable holder of a single int id, set at construction.
 */
package app.auth;

/**
 * Merged class: the id tells apart the classes it stands for.
 */
public final class ServiceFactory {
    public final int id;

    public ServiceFactory(int id) {
        this.id = id;
    }
}
