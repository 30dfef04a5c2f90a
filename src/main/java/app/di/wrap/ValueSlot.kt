/*
 * Extends ValueGetter with writing, resetting and update, which writes a value and then returns
 * the result.
 */
package app.di.wrap

interface ValueSlot<T> : ValueGetter<T> {
    fun set(value: T)
    fun clear()
    fun update(value: T): T
}
