/*
 * Runs the use-points API effect handler on the exchange inquiry route with and without a login on
 * the fixture's server. It checks the loading flags across the emitted states and the single
 * effect sent. On success the effect carries the same web destination. Without a session the error
 * dialog carries the route as it was sent, so the dialog can run the same route again.
 */
package jp.co.jaldevik.my.ui.point.usepoint.logic

import app.auth.state.WebDestination
import app.repository.ApiFixture
import app.repository.PointDataRepositoryImpl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.usepoint.ApiEffectHandler
import ui.usepoint.UsePointEffect
import ui.usepoint.UsePointRoute

/**
 * Use points: the point exchange inquiry against the replacement server comes before the web page,
 * with the loading shown around it; without a session it ends in an error dialog that retries it.
 */
@RunWith(RobolectricTestRunner::class)
class ApiEffectHandlerTest {
    private val fixture = ApiFixture()
    /**
     * The handler sits on a point repository with an empty cache slot, so the inquiry always goes
     * to the server.
     */
    private val handler = ApiEffectHandler(PointDataRepositoryImpl(fixture.api, ApiFixture.slot(null)))
    private val effects = Channel<UsePointEffect>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        fixture.server.close()
    }

    @Test
    fun theExchangeInquiryOpensTheWebPage() {
        runBlocking { fixture.login() }
        // The destination is passed through unchanged, so any token string works for the equality
        // check.
        val page = WebDestination.SeltaNor("token")

        val states = runBlocking {
            handler.process(ui.usepoint.UsePointState(), effects, UsePointRoute.PointExchangeInquiryForWebView(page)).toList()
        }

        // Exactly two states are expected: loading turned on before the inquiry and turned off
        // after it.
        assertEquals(listOf(true, false), states.map { it.isLoading })
        // The success effect must carry the same destination that came in with the route.
        assertEquals(UsePointEffect.ApiSuccessForWebView(page), effects.tryReceive().getOrNull())
    }

    @Test
    fun withoutASessionTheErrorDialogRetriesTheSameRoute() {
        // No login is made in this test, so the inquiry runs without a session.
        val route = UsePointRoute.PointExchangeInquiryForWebView(WebDestination.SeltaNor("token"))

        val states = runBlocking { handler.process(ui.usepoint.UsePointState(), effects, route).toList() }

        assertEquals(false, states.last().isLoading)
        // The cast fails if the first effect is not the error dialog. The dialog's source event
        // must equal the route that was sent.
        assertEquals(route, (effects.tryReceive().getOrNull() as UsePointEffect.ShowErrorDialog).sourceEvent)
    }
}
