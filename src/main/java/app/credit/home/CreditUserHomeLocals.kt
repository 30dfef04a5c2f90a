/*
 * Holds the composition local that supplies the CreditUserHomeStore factory, plus a composable
 * reader that invokes it.
 */
package app.credit.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer

/**
 * Unless an ancestor provides a value, DefaultProcessorFactoryLambda supplies a factory that
 * throws when called.
 */
val LocalCreditUserHomeViewModelFactory: ProvidableCompositionLocal<(Composer, Int) -> CreditUserHomeStore> =
    compositionLocalOf(defaultFactory = DefaultProcessorFactoryLambda)

@Composable
fun currentStateProcessor(): CreditUserHomeStore = LocalCreditUserHomeViewModelFactory.current(currentComposer, 0)
