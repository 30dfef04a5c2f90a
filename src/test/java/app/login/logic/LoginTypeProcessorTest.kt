/*
 * Feeds LoginEvent.Initialize to LoginTypeProcessor, built from an ApiFixture's launch repository
 * and settings, and reads the single state it emits. The fixture's server is closed after each
 * test.
 */
package app.login.logic

import app.model.LoginType
import app.repository.ApiFixture
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The login router's choice: the stored login type, a locked passcode and the biometric setting.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTypeProcessorTest {
    private val fixture = ApiFixture()
    private val processor = LoginTypeProcessor(fixture.launch, fixture.settings)

    @After
    fun tearDown() {
        fixture.server.close()
    }

    private fun route(canBiometricAuth: Boolean) = runBlocking {
        // Each call uses a fresh state and an unused channel, so only the fixture's stored data
        // and the device flag decide the result.
        processor.process(LoginState(), Channel(), LoginEvent.Initialize(canBiometricAuth)).single()
    }

    @Test
    fun theLaunchDataGivesTheLoginType() {
        // Fetching the launch data first stores the login type the processor reads.
        runBlocking { fixture.launch.getAppLaunch() }

        assertEquals(LoginType.ID_PASSWORD, route(true).loginType)
    }

    @Test
    fun fiveWrongPasscodesLockAndBiometricsNeedsDeviceAndSetting() = runBlocking {
        assertFalse(route(true).isPasscodeLocked)
        // After five recorded failures, the state reports the passcode as locked.
        repeat(5) { fixture.settings.setIncrementInputFailureCountPasscode() }
        assertTrue(route(true).isPasscodeLocked)

        assertEquals(false, route(true).canBiometricAuth)
        fixture.settings.setUseBiometricLogin(true)
        // canBiometricAuth needs both the stored setting and the event's device flag.
        assertEquals(true, route(true).canBiometricAuth)
        assertEquals(false, route(false).canBiometricAuth)
    }
}
