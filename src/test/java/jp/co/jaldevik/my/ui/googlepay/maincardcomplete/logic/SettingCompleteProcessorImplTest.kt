/*
 * Drives the setting-complete processor directly with a check-link tap and reads back the one
 * action it sends, once for each value of the installed flag.
 */
package jp.co.jaldevik.my.ui.googlepay.maincardcomplete.logic

import googlepay.settings.InitialState
import googlepay.settings.SettingCheckLinkState.SettingCheckLinkTapped
import googlepay.settings.SettingCompleteAction
import googlepay.settings.SettingCompleteProcessorImpl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Main card setting complete: the check link confirms when the Google Pay app is installed and is
 * dismissed otherwise.
 */
class SettingCompleteProcessorImplTest {
    private val processor = SettingCompleteProcessorImpl()

    /**
     * toList() collects the flow to completion, so every action the processor sent is already in
     * the unlimited channel; only the first is read, and getOrNull gives null when none was sent.
     */
    private fun tap(installed: Boolean): SettingCompleteAction? = runBlocking {
        val actions = Channel<SettingCompleteAction>(Channel.UNLIMITED)
        processor.process(InitialState, actions, SettingCheckLinkTapped(installed)).toList()
        actions.tryReceive().getOrNull()
    }

    @Test
    fun theCheckLinkFollowsWhetherTheAppIsInstalled() {
        // The two calls share one processor but each uses a fresh channel, so an action from the
        // first call cannot leak into the second.
        assertEquals(SettingCompleteAction.Confirmed, tap(true))
        assertEquals(SettingCompleteAction.Dismissed, tap(false))
    }
}
