/*
 * Composition local for the eKYC error store factory; its default throws when invoked, so reads
 * need an enclosing Content.
 */
package app.ekyc.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object EkycErrorViewModelLocals {

    val LocalEkycErrorViewModelFactory: ProvidableCompositionLocal<@Composable () -> EkycErrorStore> =
        compositionLocalOf { MissingViewModelFactory }
}
