/*
 * Fallback handler factory that throws when invoked, for compositions lacking a provided factory.
 */
package campaign.entry.logic

import androidx.compose.runtime.Composable

internal val EntryCampaignFactoryDefault: @Composable () -> EntryCampaignHandler = {
    error("not LocalEntryCampaignViewModelFactory provided")
}
