/*
 * Runs CardInfoProcessor2 on single events and checks the states it emits, using real repositories
 * on ApiFixture's replacement server. The same TrackingRepositoryImpl goes to both the
 * plural-manage repository and the processor. The effects channel is shared by every run within a
 * test.
 */
package app.cardinfo.state

import analytics.AdobeAnalyticsTracker
import app.auth.state.Resource
import app.model.AuthMethod5
import app.repository.ApiFixture
import app.repository.CardInfoRepositoryImpl
import app.repository.NotificationRepositoryImpl
import app.repository.PluralManageRepositoryImpl
import app.repository.TrackingRepositoryImpl
import androidx.test.espresso.idling.CountingIdlingResource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The card info processor's rules: showing and hiding the basic info, and clearing the
 * CMS badge only for a login.
 */
@RunWith(RobolectricTestRunner::class)
class CardInfoProcessor2Test {
    private val fixture = ApiFixture()
    private val events = TrackingRepositoryImpl(
        AdobeAnalyticsTracker(),
        ApiFixture.slot(emptySet()),
        ApiFixture.slot(false),
    )
    /**
     * fixture.auth is also what the assertions read back to see that the session was updated.
     */
    private val processor = CardInfoProcessor2(
        fixture.auth,
        CardInfoRepositoryImpl(fixture.api, fixture.userStore, ApiFixture.slot(null)),
        PluralManageRepositoryImpl(fixture.api, fixture.userStore, fixture.settings, fixture.flows, events),
        NotificationRepositoryImpl(fixture.api, fixture.settings, ApiFixture.slot(null)),
        events,
        CountingIdlingResource("CardInfoProcessor2Test"),
    )
    private val effects = Channel<CardInfoEffect>(Channel.UNLIMITED)

    @After
    fun stopServer() {
        fixture.server.close()
    }

    /**
     * Collects every state the processor emits for one event, starting from the given state.
     */
    private fun run(state: CardInfoState, event: CardInfoEvent) =
        runBlocking { processor.process(state, effects, event).toList() }

    @Test
    fun backShowsTheAuthMethodAndHidesAgain() {
        runBlocking { fixture.login() }
        // With a session, Back ends in a state that shows the basic info and reports PASSCODE as
        // the card inquiry auth method.
        val shown = run(CardInfoState(), CardInfoEvent.Back).last()
        assertTrue(shown.isCardBasicInfoVisible)
        assertEquals(Resource.Success(AuthMethod5.PASSCODE), shown.cardInquiryAuthMethod)

        // With cardInfo set to Success(null), Back emits one state that hides the info and clears
        // the method to Success(null).
        val hidden = run(shown.copy(cardInfo = Resource.Success(null)), CardInfoEvent.Back).single()
        assertFalse(hidden.isCardBasicInfoVisible)
        assertEquals(Resource.Success(null), hidden.cardInquiryAuthMethod)
        // Neither Back sent any effect.
        assertTrue(effects.tryReceive().isFailure)
    }

    @Test
    fun refreshClearsTheCmsBadgeOnlyWithALogin() {
        // Without a session, Refresh emits one state with no loginAuth.
        val noLogin = run(CardInfoState(), CardInfoEvent.Refresh).single()
        assertNull(noLogin.loginAuth)

        // The screen's state has no login yet: the processor takes the session's.
        runBlocking { fixture.login() }
        val cleared = run(CardInfoState(), CardInfoEvent.Refresh).single()
        // The cleared badge flag appears in both the returned state and the session's current
        // quote, so Refresh writes it back to auth.
        assertEquals(false, cleared.loginAuth?.appServiceData?.cmsBadgeDisplaySign)
        assertEquals(false, fixture.auth.getCurrentQuote()?.appServiceData?.cmsBadgeDisplaySign)
    }
}
