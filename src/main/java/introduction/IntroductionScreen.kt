/*
 * Makes getIntroductionStore inside content resolve to the Hilt view model instead of the throwing
 * default.
 */
package introduction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun IntroductionScreen(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        introductionStoreLocal provides IntroductionViewModelFactory,
        content = content
    )
}
