package jp.co.jaldevik.my.ui.login.myjcbid.logic

import androidx.test.espresso.idling.CountingIdlingResource
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.login.state.IdPasswordLoginReducer
import app.login.state.InputResult
import app.login.state.LoginEffect
import app.login.state.LoginEvent
import app.login.state.State
import app.model.AppServiceId
import app.model.LoginType
import app.repository.ApiFixture
import jp.co.jaldevik.my.ui.login.myjcbid.logic.IdPasswordLoginStateProcessor.ValidationResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * ID/password login through the real repositories against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class IdPasswordLoginStateProcessorTest {
    private val fixture = ApiFixture()
    private val idling = CountingIdlingResource("login")
    private val processor = IdPasswordLoginStateProcessor(fixture.auth, fixture.launch, IdPasswordLoginReducer(), idling)
    private val effects = Channel<LoginEffect>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        fixture.server.close()
    }

    private fun send(event: LoginEvent, state: State = State()) = runBlocking {
        processor.process(state, effects, event).toList()
    }

    private fun effects(): List<LoginEffect> = generateSequence { effects.tryReceive().getOrNull() }.toList()

    @Test
    fun loginWithAUserOfTheServerMovesToTheNextStep() {
        runBlocking { fixture.launch.getAppLaunch() }
        val states = send(LoginEvent.LoginButtonTapped(LoginType.ID_PASSWORD, "taro.yamada", "Minato2024"))

        assertEquals(Resource.Empty, states.first().loginAuth)
        assertTrue(states.last().loginAuth is Resource.Success)
        val next = effects().single() as LoginEffect.StartScreen
        assertTrue(next.screenType is Resource.Success)
        assertTrue(idling.isIdleNow)
    }

    @Test
    fun aWrongPasswordClearsTheFormAndShowsTheServersError() {
        runBlocking { fixture.launch.getAppLaunch() }
        val event = LoginEvent.LoginButtonTapped(LoginType.ID_PASSWORD, "taro.yamada", "wrong")
        val states = send(event, State(LoginType.ID_PASSWORD, InputResult(ValidationResult.VALID, ValidationResult.VALID)))

        assertEquals(InputResult(), states.last().inputResult)
        val shown = effects()
        assertEquals(LoginEffect.Dismiss, shown[0])
        val dialog = shown[1] as LoginEffect.ShowDialog
        assertTrue(dialog.appError is ServiceError.Abnormal)
        assertEquals(event, dialog.sourceEvent)
        assertTrue(idling.isIdleNow)
    }

    @Test
    fun inputIsHalfWidthAndAtMostThirtyCharacters() {
        fun check(id: String, password: String) = send(LoginEvent.InputValidCheck(id, password)).single().inputResult

        assertEquals(InputResult(ValidationResult.NONE, ValidationResult.NONE), check("", ""))
        assertEquals(InputResult(ValidationResult.VALID, ValidationResult.INVALID), check("taro.yamada", "ｐａｓｓ"))
        assertEquals(ValidationResult.INVALID, check("a".repeat(31), "x").idResult)
        assertEquals(ValidationResult.VALID, check("a".repeat(30), "x").idResult)
        // The password-only login needs no ID.
        assertTrue(check("", "Minato2024").isValidFor(LoginType.PASSWORD_ONLY))
        assertFalse(check("", "Minato2024").isValidFor(LoginType.ID_PASSWORD))
    }

    @Test
    fun backOnScreenDropsTheLastResultAndTracksTheLoginType() {
        runBlocking { fixture.launch.getAppLaunch() }
        val state = send(LoginEvent.Cancel, State(loginAuth = Resource.Failure(ServiceError.NoNetwork))).single()

        assertEquals(LoginType.ID_PASSWORD, state.loginType)
        assertEquals(null, state.loginAuth)
        assertEquals(LoginEffect.SendTrackState(AppServiceId.ServiceId115227200), effects().single())
    }
}
