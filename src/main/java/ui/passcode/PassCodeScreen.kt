/*
 * Wraps content so that PassCodeLocals returns a Hilt-provided RealPassCodeViewModel as the
 * PassCodeStore.
 */
package ui.passcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.mypage.passcode.logic.RealPassCodeViewModel

@Composable
fun PassCodeScreen(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        PassCodeLocals.localPassCodeModelFactory provides {
            // Runs only when content calls the factory, so hiltViewModel resolves within that
            // caller's composition.
            hiltViewModel<RealPassCodeViewModel>()
        },
        content = content
    )
}
