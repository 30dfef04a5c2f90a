/*
 * Holds the composition local for the feature factory, which defaults to one that throws until a
 * factory is provided.
 */
package dynamiclink.receive

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object ReceiveDynamicLinkViewModelLocals {
    val viewModelFactoryLocal =
        compositionLocalOf<@Composable () -> ReceiveDynamicLinkFeature> { MissingViewModelFactory }
}
