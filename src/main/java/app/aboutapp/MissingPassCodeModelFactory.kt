/*
 * Fallback store factory that throws IllegalStateException when invoked, used when no factory is
 * provided.
 */
package app.aboutapp

import androidx.compose.runtime.Composable

val MissingPassCodeModelFactory: @Composable () -> AboutStore = {
    throw IllegalStateException("not LocalPassCodeModelFactory provided")
}
