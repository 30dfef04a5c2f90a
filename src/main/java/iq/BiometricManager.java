/*
 * An immutable value object whose int id, set in the constructor, is what callers branch on.
 */
package iq;

/**
 * Merged class: the id tells apart the classes it stands for.
 */
public final class BiometricManager {
    public final int id;

    public BiometricManager(int id) {
        this.id = id;
    }
}
