/*
 * Runs the auto-login processor against the fixture's replacement server and collects every state
 * it emits for the Start event. One test first logs in and sets the login method so that the
 * terminal holds an auto-login id; the other only fetches the app-launch data. Effects go to an
 * unbounded channel that the tests read afterwards without suspending.
 */
package autologin2

import app.auth.state.Resource
import app.model.LoginCredential
import app.repository.ApiFixture
import app.repository.LoginUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Auto login against the replacement server: the terminal's auto-login id logs in and the next
 * step follows; without one the server's refusal is shown.
 */
@RunWith(RobolectricTestRunner::class)
class AutoLoginStateProcessorTest {
    private val fixture = ApiFixture()
    private val processor = AutoLoginStateProcessor(fixture.auth, AutoLoginStateReducerImpl())
    /**
     * Unlimited, so the processor never suspends while sending, and the test can take effects
     * afterwards with tryReceive.
     */
    private val effects = Channel<AutoLoginEffect>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        fixture.server.close()
    }

    /**
     * Each call starts from a blank State and collects the whole flow, so the list runs from the
     * first state to the last.
     */
    private fun start() = runBlocking { processor.process(State(), effects, AutoLoginEvent.Start).toList() }

    @Test
    fun theStoredAutoLoginIdLogsInAndMovesToTheNextStep() {
        runBlocking {
            fixture.login()
            LoginUseCase(fixture.api, fixture.flows, fixture.userStore, fixture.settings)
                .setLoginMethod(LoginCredential.Back, "", true, false)
        }

        val states = start()

        // The first state is Empty, before the login call has answered.
        assertEquals(Resource.Empty, states.first().loginAuth)
        assertTrue(states.last().loginAuth is Resource.Success)
        assertTrue((effects.tryReceive().getOrThrow() as AutoLoginEffect.StartScreen).screenType is Resource.Success)
    }

    @Test
    fun withoutAnAutoLoginIdTheRefusalIsShown() {
        // Only the launch data is fetched, with no login beforehand, so the server refuses the
        // auto login.
        runBlocking { fixture.launch.getAppLaunch() }

        assertTrue(start().last().loginAuth is Resource.Failure)
        assertTrue(effects.tryReceive().getOrThrow() is AutoLoginEffect.ShowDialog)
    }
}
