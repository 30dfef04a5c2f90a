/*
 * Wraps content so that GaltaViaViewModelLocals.localViewModelFactory, read anywhere inside it,
 * yields a factory returning the Hilt-provided RealEvsaNoViewModel.
 */
package evsano

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.dorlerix.introduction.evsano.logic.RealEvsaNoViewModel

/**
 * ブラックデバイス認証の ViewModel を提供した上で content を表示する
 */
@Composable
fun Content(
    content: @Composable () -> Unit
) {
    // Without this provider, the local falls back to a factory that throws when called.
    CompositionLocalProvider(
        GaltaViaViewModelLocals.localViewModelFactory provides {
            // ViewModel の取得
            hiltViewModel<RealEvsaNoViewModel>()
        },
        content = content
    )
}
