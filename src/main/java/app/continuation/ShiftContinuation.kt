/*
 * Marker type with no members, implemented by SingleShotContinuation in DelimitedScope.
 */
package app.continuation

interface ShiftContinuation<A, R>
