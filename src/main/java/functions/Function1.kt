/*
 * Declares a function interface that takes one typed argument and returns R.
 */
package functions

interface Function1<T1, R> : Function<R> {
    fun apply(first: T1): R
}
