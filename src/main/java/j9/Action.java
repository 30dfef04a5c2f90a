/*
 * An immutable wrapper of one int id that is fixed at construction.
 */
package j9;

/**
 * Merged class: the id tells apart the classes it stands for.
 */
public final class Action {
    public final int id;

    public Action(int id) {
        this.id = id;
    }
}
