/*
 * Wraps content so the eKYC error store factory local resolves to the Hilt-backed provider instead
 * of the throwing default.
 */
package app.ekyc.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ekyc.error.EkycErrorViewModelLocals.LocalEkycErrorViewModelFactory

@Composable
fun Content(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalEkycErrorViewModelFactory provides EkycErrorViewModelProvider,
        content = content,
    )
}
