/*
 * Composition local supplying the terms view model factory, which throws when nothing provides it.
 */
package app.terms.logic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

internal val LocalTermsViewModelFactory =
    compositionLocalOf<@Composable () -> TermsViewModel> {
        { error("not LocalTermsViewModelFactory provided") }
    }
