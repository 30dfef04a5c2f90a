/*
 * Wraps screen content so that currentStore calls inside it resolve to the Hilt-backed factory
 * instead of the throwing default.
 */
package cardinfo.passcode.change

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * ViewModelのファクトリを提供した上で画面コンテンツを表示します。
 * @param content 画面コンテンツ
 */
@Composable
fun ChangeCardInfoPasscodeScreen(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalViewModelFactory provides ChangeCardInfoPasscodeViewModelFactory,
        content = content
    )
}
