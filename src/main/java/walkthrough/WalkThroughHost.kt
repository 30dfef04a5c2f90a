/*
 * Wraps content so that any composable inside it can read LocalWalkThroughModelFactory and get its
 * view model through the Hilt-backed factory.
 */
package walkthrough

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Compose の [CompositionLocalProvider] を使用して、[WalkThroughViewModel] のファクトリーを
 * コンテンツに提供します。
 */
@Composable
public fun WalkThroughHost(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalWalkThroughModelFactory provides WalkThroughViewModelFactory,
        content = content,
    )
}
