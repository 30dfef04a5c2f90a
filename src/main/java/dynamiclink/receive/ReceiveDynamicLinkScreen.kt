/*
 * Wraps content so composables inside it get the Hilt-backed view model factory instead of the
 * throwing default.
 */
package dynamiclink.receive

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ReceiveDynamicLinkContent(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        ReceiveDynamicLinkViewModelLocals.viewModelFactoryLocal provides DynamicLinkViewModelFactory,
        content = content
    )
}
