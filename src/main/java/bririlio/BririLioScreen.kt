/*
 * Wraps content so that reading LocalBririLioViewModelFactory inside it resolves
 * RealBririLioViewModel through Hilt, instead of reaching the throwing default.
 */
package bririlio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.ekyc.bririlio.logic.RealBririLioViewModel

@Composable
fun BririLioContent(
    content: @Composable() () -> Unit,
) {
    CompositionLocalProvider(
        LocalBririLioViewModelFactory provides { hiltViewModel<RealBririLioViewModel>() },
        content = content
    )
}
