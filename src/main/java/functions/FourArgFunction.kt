/*
 * Declares a function interface that takes four typed arguments and returns R.
 */
package functions

interface FourArgFunction<T1, T2, T3, T4, R> : Function<R> {
    fun apply(first: T1, second: T2, third: T3, fourth: T4): R
}
