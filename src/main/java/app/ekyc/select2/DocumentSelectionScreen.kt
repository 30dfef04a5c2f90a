/*
 * Wraps composable content in a scope where factoryLocal supplies a lambda that obtains a
 * Hilt-injected RealEkycDocumentSelectViewModel.
 */
package app.ekyc.select2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.ekyc.select.logic.RealEkycDocumentSelectViewModel

@Composable
fun DocumentSelectionContent(
    content: @Composable () -> Unit
) {
  CompositionLocalProvider(
      factoryLocal provides {
        // Because it is a lambda, the view model is fetched only when a consumer invokes it.
        hiltViewModel<RealEkycDocumentSelectViewModel>()
      },
      content = content
  )
}
