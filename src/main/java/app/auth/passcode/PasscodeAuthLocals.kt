/*
 * Supplies the passcode feature through composition; without a provider, the default factory
 * throws an error as soon as it is called.
 */
package app.auth.passcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val localViewModelFactory = compositionLocalOf<@Composable () -> PasscodeAuthFeature> {
    { error("not LocalPasscodeAuthViewModelFactory provided") }
}

@Composable
fun provideFeature(): PasscodeAuthFeature {
    val factoryFactory = localViewModelFactory.current
    return factoryFactory()
}
