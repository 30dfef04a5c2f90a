package app.googlepay.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.googlepay.gpayresult.logic.RealGPayResultViewModel

@Composable
fun ResultScreen(
    content: @Composable () -> Unit
) {
    // The view model is only resolved when a consumer invokes the provided factory
    val viewModel = @Composable { hiltViewModel<RealGPayResultViewModel>() }

    // Descendants of content get the factory and resolve the view model within their own
    // composition.
    CompositionLocalProvider(
        LocalFendeNiaViewModelFactory.provides((viewModel)),
        content = content
    )
}
