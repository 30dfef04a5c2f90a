/*
 * Holds DEFAULT_VALUE, a shared int constant set to zero.
 */
package app.di;

public final class Defaults {
    public static final int DEFAULT_VALUE = 0;
}
