/*
 * Sealed result wrapper in which both variants carry a state of the same type, so callers can read
 * state without checking which variant they have.
 */
package outcome

/**
 * Result of one processor step: the new state, marked as succeeded or failed.
 */
sealed class Outcome<out S> {
    abstract val state: S

    data class Success<out S>(override val state: S) : Outcome<S>()

    data class Failure<out S>(override val state: S) : Outcome<S>()
}
