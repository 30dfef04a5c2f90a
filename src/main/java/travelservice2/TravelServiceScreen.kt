/*
 * Wraps content so that reads of LocalTravelServiceStore inside it resolve to a Hilt view model
 * instead of the throwing default factory.
 */
package travelservice2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.cardinfo.travelservice.logic.RealTravelServiceViewModel

@Composable
fun TravelServiceContent(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalTravelServiceStore provides { hiltViewModel<RealTravelServiceViewModel>() }
    ) {
        content.invoke()
    }
}
