/*
 * Checks that the login settings processor turns a storage error into a failure state. It builds
 * the processor on an ApiFixture, with an upload queue whose hasPendingUploads throws IOException.
 * Processing Initialize(true, false) must then emit one state whose shouldSkipFirstSetting is a
 * Resource.Failure.
 */
package app.login.menu

import app.auth.state.Resource
import app.repository.ApiFixture
import app.repository.LoginUseCase
import java.io.IOException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.UploadQueue

/**
 * Login settings menu: opening it in easy mode reads whether the first easy-login setting is skipped.
 */
@RunWith(RobolectricTestRunner::class)
class LoginSettingsStateProcessorTest {
    private val fixture = ApiFixture()

    @After
    fun tearDown() {
        // Each test's fixture starts its own server, so it is closed after every test.
        fixture.server.close()
    }

    @Test
    fun aStorageErrorInEasyModeGivesAFailureState() {
        val uploads = LoginUseCase(fixture.api, fixture.flows, fixture.userStore, fixture.settings)
        // Delegation forwards every UploadQueue member to the real LoginUseCase except the one
        // overridden below.
        val failing = object : UploadQueue by uploads {
            override suspend fun hasPendingUploads(): Boolean = throw IOException("storage unreadable")
        }
        val processor = LoginSettingsStateProcessor(fixture.launch, failing, fixture.auth, StateReducerImpl())

        val state = runBlocking {
            // single() also fails the test if the flow emits no state or more than one.
            processor.process(LoginSettingsState(), Channel(), LoginSettingsEvent.Initialize(true, false)).single()
        }

        assertTrue(state.shouldSkipFirstSetting is Resource.Failure)
    }
}
