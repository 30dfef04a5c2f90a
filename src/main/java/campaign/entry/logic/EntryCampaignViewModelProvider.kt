/*
 * Holds the composition-local handler factory; currentHandler invokes whichever factory is
 * provided, otherwise the throwing default.
 */
package campaign.entry.logic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val localHandlerFactory = compositionLocalOf<@Composable () -> EntryCampaignHandler> { EntryCampaignFactoryDefault }

@Composable
fun currentHandler(): EntryCampaignHandler = localHandlerFactory.current()
