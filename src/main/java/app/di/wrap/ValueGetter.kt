/*
 * Read side of a value slot: get returns the current value.
 */
package app.di.wrap

interface ValueGetter<T> {
    fun get(): T
}
