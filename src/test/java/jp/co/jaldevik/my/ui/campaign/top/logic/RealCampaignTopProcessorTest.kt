/*
 * Drives RealCampaignTopProcessor directly, with no UI, over real repositories that call
 * ApiFixture's API and its server. The send helper passes one action and a state to process and
 * collects every state the returned flow emits. Effects go to an unbounded channel that the test
 * reads afterwards. The test logs in first, so the campaign inquiry runs as a logged-in user.
 */
package jp.co.jaldevik.my.ui.campaign.top.logic

import app.auth.state.Resource
import app.campaign.top2.CampaignTopAction
import app.campaign.top2.CampaignTopEffect
import app.campaign.top2.CampaignTopState
import app.campaign.top2.CategorySelectionReducer
import app.repository.ApiFixture
import app.repository.CampaignRepositoryImpl
import app.repository.NotificationRepositoryImpl
import app.repository.TrackingRepositoryImpl
import analytics.AdobeAnalyticsTracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Campaign top (list by category): the campaign inquiry against the replacement server, the
 * category filter and the campaign web session.
 */
@RunWith(RobolectricTestRunner::class)
class RealCampaignTopProcessorTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own fixture and server, and
     * tearDown closes that server.
     */
    private val fixture = ApiFixture()
    private val processor = RealCampaignTopProcessor(
        CampaignRepositoryImpl(fixture.api, ApiFixture.slot(null), Mutex()),
        CategorySelectionReducer(),
        NotificationRepositoryImpl(fixture.api, fixture.settings, ApiFixture.slot(null)),
        TrackingRepositoryImpl(AdobeAnalyticsTracker(), ApiFixture.slot(emptySet()), ApiFixture.slot(false)),
    )
    /**
     * UNLIMITED lets the processor send effects without suspending while nothing is receiving; the
     * test drains the channel only after process has finished.
     */
    private val effects = Channel<CampaignTopEffect>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        fixture.server.close()
    }

    /**
     * toList returns only when the flow completes, so the list holds every state the action
     * produced, in order.
     */
    private fun send(event: CampaignTopAction, state: CampaignTopState = CampaignTopState()) = runBlocking {
        processor.process(state, effects, event).toList()
    }

    @Test
    fun theListIsLoadedAndACategoryWithoutCampaignsFallsBackToAll() {
        runBlocking { fixture.login() }

        // The starting category is one the loaded list has no campaigns for, so the final state,
        // taken with last(), must show the fallback category checked below.
        val loaded = send(CampaignTopAction.GetCampaignInquiry(true), CampaignTopState(selectCategory = "なし")).last()

        assertTrue(loaded.campaignList is Resource.Success)
        assertTrue(loaded.sortedExecutionCampaignList!!.any { it.campaignName == "夏のポイント2倍キャンペーン" })
        assertEquals("すべて", loaded.selectCategory)
        // single() also checks that a category tap emits exactly one state.
        assertEquals("ポイント", send(CampaignTopAction.CategoryTapped("ポイント"), loaded).single().selectCategory)

        // The emitted states are ignored here. The effect is what counts, and tryReceive yields
        // null if none was sent, which fails the equality.
        send(CampaignTopAction.WebViewWithSessionTapped("https://www.example.invalid/cp/1"), loaded)
        assertEquals(CampaignTopEffect.CampaignApiSuccess("https://www.example.invalid/cp/1"), effects.tryReceive().getOrNull())
    }
}
