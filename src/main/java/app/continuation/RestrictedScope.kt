/*
 * Declares shift, which DelimitedScope implements by suspending until a queued block returns the
 * value.
 */
package app.continuation

interface RestrictedScope<R> {
    suspend fun <A> shift(value: R): A
}
