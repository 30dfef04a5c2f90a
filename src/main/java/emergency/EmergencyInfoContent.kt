/*
 * Lets any composable inside content read LocalEmergencyInfoProcessor and get the Hilt-provided
 * RealEmergencyInfoViewModel.
 */
package emergency

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import app.emergency.LocalEmergencyInfoProcessor
import jp.co.jaldevik.my.ui.notification.emergency.logic.RealEmergencyInfoViewModel

/**
 * Provides the emergency notice screen's store to [content].
 */
@Composable
fun EmergencyInfoContent(content: @Composable () -> Unit) {
    // hiltViewModel returns the same instance across recompositions for as long as its store owner
    // lives.
    CompositionLocalProvider(
        LocalEmergencyInfoProcessor provides hiltViewModel<RealEmergencyInfoViewModel>(),
        content = content,
    )
}
