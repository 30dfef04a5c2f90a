/*
 * Supplies the local's fallback factory, one that throws once it is invoked.
 */
package app.aboutapp

import androidx.compose.runtime.Composable

object AboutLocalsDefault : () -> @Composable () -> AboutStore {
    override fun invoke(): @Composable () -> AboutStore {
        return MissingPassCodeModelFactory
    }
}
