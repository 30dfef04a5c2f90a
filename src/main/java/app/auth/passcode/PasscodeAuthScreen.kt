/*
 * Wraps content so that descendants calling provideFeature get the Hilt-scoped passcode view model
 * as their feature.
 */
package app.auth.passcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.dorlerix.authentication.passcode.logic.RealPasscodeAuthViewModel

@Composable
fun showContent(
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        localViewModelFactory provides { hiltViewModel<RealPasscodeAuthViewModel>() },
        content = content
    )
}
