/*
 * Holds only an integer id, fixed at construction.
 */
package app.chip;

/**
 * Merged class: the id tells apart the classes it stands for.
 */
public final class HttpClient {
    public final int id;

    public HttpClient(int id) {
        this.id = id;
    }
}
