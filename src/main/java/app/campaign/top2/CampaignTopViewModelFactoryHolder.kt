/*
 * Holds the function that yields the screen's view model; without a provider, calling the default
 * function throws via error.
 */
package app.campaign.top2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalCampaignTopViewModelFactory:
    ProvidableCompositionLocal<
        @Composable
        () -> CampaignTopViewModelContract,
    > = compositionLocalOf {
        { error("not LocalCampaignTopViewModelFactory provided") }
    }
