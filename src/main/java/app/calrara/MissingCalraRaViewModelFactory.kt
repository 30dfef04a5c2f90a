/*
 * Default factory that throws when invoked, so reading the component without CalraRaScreen fails.
 */
package app.calrara

import androidx.compose.runtime.Composable

object MissingCalraRaViewModelFactory {

    val instance: @Composable () -> CalraRaComponent = {
        throw IllegalStateException("not LocalCalraRaViewModelFactory provided")
    }
}
