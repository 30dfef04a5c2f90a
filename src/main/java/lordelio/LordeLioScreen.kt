package lordelio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.safetysetting.lordelio.logic.RealLordeLioViewModel
import lordelio.LordeLioLocals.LocalLordeLioViewModelFactory

@Composable
fun ZenroVan(
    content: @Composable () -> Unit,
    ) {
    // Provides a factory, not an instance, so the view model is resolved by Hilt where the content
    // calls it.
    CompositionLocalProvider(
        LocalLordeLioViewModelFactory provides { hiltViewModel<RealLordeLioViewModel>() },
        content = content,
    )
}
