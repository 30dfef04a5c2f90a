/*
 * Runs NotificationListStateProcessor's LoadScreen action against ApiFixture repositories after
 * logging in and then closing the fixture's server, so the load's first request fails. The
 * processor emits one state and sends a ShowDialog event on the channel, carrying the action to
 * repeat.
 */
package app.notificationlist

import app.auth.state.Resource
import app.model.NoticeTabAction
import app.model.RecommendationInfo
import app.repository.ApiFixture
import app.repository.ApiFixture.Companion.slot
import app.repository.NotificationRepositoryImpl
import app.repository.UsageStatusRepositoryImpl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.PageSession

/**
 * The list's load runs its steps in order: a failed notice load ends it (the emergency notices are
 * not asked for) and offers the same load again.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationListStateProcessorTest {
    private val fixture = ApiFixture()
    /**
     * A PageSession that holds nothing and ignores every write, so topics play no part in the
     * load.
     */
    private val topics = object : PageSession {
        override fun getEntries() = emptyList<RecommendationInfo>()
        override fun removeAttribute(name: String) = Unit
        override fun removeItem(key: String) = Unit
        override fun setAttribute(name: String, value: String) = Unit
    }
    /**
     * The usage repository gets empty or null slots and the fixture's deal read info; the
     * notification repository gets the fixture's api and settings.
     */
    private val processor = NotificationListStateProcessor(
        UsageStatusRepositoryImpl(fixture.api, slot(null), slot(emptyMap()), slot(null), fixture.flows.dealReadInfo),
        topics,
        NotificationRepositoryImpl(fixture.api, fixture.settings, slot(null)),
    )

    @Test
    fun aFailedNoticeLoadEndsTheLoadAndOffersItAgain() = runBlocking {
        fixture.login()
        // Closing the server after login makes every later request fail.
        fixture.server.close()
        // The channel is unlimited, so the processor's send does not wait for a receiver while the
        // test is still collecting the flow.
        val events = Channel<NotificationListEvent>(Channel.UNLIMITED)
        val action = NotificationListAction.LoadScreen(NoticeTabAction.NONE)

        val state = processor.process(NotificationListState(), events, action).toList().single()

        assertTrue(state.notificationHistory is Resource.Failure<*>)
        // Empty shows that the emergency notices were never requested.
        assertEquals(Resource.Empty, state.emergencyInfoHistory)
        // tryReceive does not wait; the event was already sent by the time the flow completed.
        assertEquals(action, (events.tryReceive().getOrThrow() as NotificationListEvent.ShowDialog).sourceEvent)
    }
}
