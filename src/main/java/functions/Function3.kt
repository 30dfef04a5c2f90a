/*
 * Declares a function interface that takes three typed arguments and returns R.
 */
package functions

interface Function3<T1, T2, T3, R> : Function<R> {
    fun apply(first: T1, second: T2, third: T3): R
}
