/*
 * Declares a function interface that takes two typed arguments and returns R.
 */
package functions

interface Function2<T1, T2, R> : Function<R> {
    fun apply(first: T1, second: T2): R
}
