/*
 * Provides a step that takes no arguments, suspends and performs no work.
 */
package app.repository

internal class AfterLoginStep5 {
    /** Does nothing. */
    suspend operator fun invoke() = Unit
}
