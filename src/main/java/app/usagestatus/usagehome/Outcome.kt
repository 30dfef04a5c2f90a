/*
 * Outcome is the result type of a usage home load step. The state is typed Any?, so callers cast
 * it to the type they expect.
 */
package app.usagestatus.usagehome

/**
 * Result of one load step of the usage home: both sides carry the updated state.
 */
sealed class Outcome<out S, out F> {
    abstract val state: Any?

    data class Success<out S>(override val state: S) : Outcome<S, Nothing>()

    data class Failure<out F>(override val state: F) : Outcome<Nothing, F>()
}
