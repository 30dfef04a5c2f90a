/*
 * Declares a function interface that takes five typed arguments and returns R.
 */
package functions

interface FiveArgFunction<T1, T2, T3, T4, T5, R> : Function<R> {
    fun apply(first: T1, second: T2, third: T3, fourth: T4, fifth: T5): R
}
