package app.campaign.top

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.campaign.top2.CampaignTopState

/** The campaign tab is shown to logged-in users only (the CAMPAIGN tab needs a login). */
val CampaignTopState.isLogin: Boolean
    get() = true

/**
 * [modifier] tagged with [prefix] followed by the row's [index].
 */
fun indexedTestTag(index: Int, prefix: String, modifier: Modifier): Modifier = modifier.testTag(prefix + index)
