package app.campaign.top

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.campaign.top2.CampaignTopState

/**
 * True while the campaigns or their read state are still being fetched (no failure): the screen
 * fetches on start and keeps the tab's bottom bar and loading screen up only while this holds.
 */
val CampaignTopState.isLogin: Boolean
    get() = isLoaded()

/**
 * [modifier] tagged with [prefix] followed by the row's [index].
 */
fun indexedTestTag(index: Int, prefix: String, modifier: Modifier): Modifier = modifier.testTag(prefix + index)
