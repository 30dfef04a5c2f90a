/*
 * Marks a load step's state as success or failure, while value reads the state either way.
 */
package app.result

/**
 * The outcome of one load step: the state it produced, marked as a success or a failure. Both
 * carry the state, so a failed step's state is still shown.
 */
sealed class ResultFoldValue<out T> {
    abstract val value: T

    data class Success<out T>(override val value: T) : ResultFoldValue<T>()

    data class Failure<out T>(override val value: T) : ResultFoldValue<T>()
}
