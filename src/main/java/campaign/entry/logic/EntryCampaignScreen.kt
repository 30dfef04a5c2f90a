/*
 * Wraps composable content so that currentHandler calls inside it get a Hilt-provided
 * RealEntryCampaignViewModel instead of the throwing default.
 */
package campaign.entry.logic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.campaign.entry.logic.RealEntryCampaignViewModel

@Composable
fun EntryCampaignContent(
    content: @Composable () -> Unit
) {
    val factory = @Composable { hiltViewModel<RealEntryCampaignViewModel>() }
    CompositionLocalProvider(localHandlerFactory provides factory) {
        content()
    }
}
