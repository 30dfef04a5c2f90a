/*
 * Runs app launch and login through the fixture's real launch and auth repositories against a
 * fresh ReplacementServer. Each test checks both the Resource returned and what the user store
 * holds afterwards. Nothing logs in by default, so each test launches or logs in itself. tearDown
 * closes the server. anUnreachableServerIsNoNetwork closes it before any call, to see how an
 * unreachable host is reported.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.ApiErrorCode
import app.model.LoginCredential
import app.model.LoginType
import app.model.NoticeBadge
import auth.model.AuthIdentifiers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * App launch and login through the real repositories and API client against the replacement
 * server.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {
    /**
     * A new instance is made per test and no setUp runs, so each test starts with an empty store
     * and no session.
     */
    private val fixture = ApiFixture()

    @After
    fun tearDown() {
        fixture.server.close()
    }

    @Test
    fun launchThenLoginWithIdAndPassword() = runBlocking {
        val appLaunch = fixture.launch.getAppLaunch()
        // The launch result's authData.loginMethodClass chooses ID/password login.
        assertEquals(LoginType.ID_PASSWORD, appLaunch.getOrNull()?.authData?.loginMethodClass)
        // The terminal id the server gave is stored and sent with the login.
        assertTrue(fixture.userStore.fetchSession().getOrNull()?.deviceId!!.startsWith("T"))

        val login = fixture.auth.addToCart(LoginCredential.IdPassword("taro.yamada", "Minato2024"))

        // The card name comes from the server's login response, unchanged.
        assertEquals("ジャルデビックカード ゴールド", login.getOrNull()?.cardData?.kanjiCardName)
        // After login, getCurrentQuote returns the same value the login call returned.
        assertEquals(login.getOrNull(), fixture.auth.getCurrentQuote())
        // The login stores the server's user id in the session.
        assertEquals("U0000001", fixture.userStore.fetchSession().getOrNull()?.userId)
    }

    @Test
    fun agreedTermsAreNotShownAgainAtTheNextLaunch() = runBlocking {
        // On the first launch the terms page is still to be shown.
        assertEquals(true, fixture.launch.getAppLaunch().getOrNull()?.usageData?.userAgreementPageDisplaySign)

        // Agreed before any login: the server keeps it for the terminal.
        val notices = NotificationRepositoryImpl(fixture.api, fixture.settings, ApiFixture.slot(null))
        // The agreement is sent with no login beforehand and still succeeds.
        assertTrue(notices.updateReadInformation(NoticeBadge.USAGE_TERMS_AGREEMENT) is Resource.Success)

        // The next launch reads the flag as false, because the server kept the agreement.
        assertEquals(false, fixture.launch.getAppLaunch().getOrNull()?.usageData?.userAgreementPageDisplaySign)
    }

    @Test
    fun wrongPasswordIsAnAbnormalEndWithTheServersMessage() = runBlocking {
        fixture.launch.getAppLaunch()

        val error = fixture.auth.addToCart(LoginCredential.IdPassword("taro.yamada", "wrong")).getOrError()

        assertTrue(error is ServiceError.Abnormal)
        // The server's message is passed through unchanged in errorMessage.
        assertEquals("ログインIDまたはパスワードが正しくありません。", (error as ServiceError.Abnormal).errorMessage)
        // A failed login leaves no current quote behind.
        assertEquals(null, fixture.auth.getCurrentQuote())
    }

    @Test
    fun afterLogoutTheSessionHasExpired() = runBlocking {
        fixture.login()
        // With a session, a point inquiry succeeds. This makes the failure below depend on the
        // logout alone.
        assertTrue(fixture.api.pointInquiry() is Resource.Success)

        // clearCart logs out.
        assertTrue(fixture.auth.clearCart() is Resource.Success)

        val error = fixture.api.pointInquiry().getOrError()
        // The same inquiry after logout comes back as an ApiError with SESSION_EXPIRED.
        assertEquals(ApiErrorCode.SESSION_EXPIRED, (error as ServiceError.ApiError).errorType)
    }

    @Test
    fun passcodeLoginLocksAfterFiveWrongPasscodes() = runBlocking {
        // A local passcode of "2580" is stored with a local-auth identifier and a timestamp, so
        // the passcode login can be tried with no ID/password login first.
        fixture.userStore.updateProfile("2580", AuthIdentifiers(authIdLocalAuth = "A1"), "20240701120000")

        repeat(4) {
            // Each of the first four wrong passcodes gives Temporary.Deferred.
            assertEquals(ServiceError.Temporary.Deferred, fixture.auth.checkoutCart(LoginCredential.PasscodeLogin("0000")).getOrError())
        }
        // The fifth wrong passcode gives Temporary.Retrying.
        assertEquals(ServiceError.Temporary.Retrying, fixture.auth.checkoutCart(LoginCredential.PasscodeLogin("0000")).getOrError())
        // Locked: even the right passcode is refused now.
        assertEquals(ServiceError.Temporary.Retrying, fixture.auth.checkoutCart(LoginCredential.PasscodeLogin("2580")).getOrError())
    }

    @Test
    fun anUnreachableServerIsNoNetwork() = runBlocking {
        // The server is closed before the first call, so the launch request cannot reach it.
        fixture.server.close()

        assertEquals(ServiceError.NoNetwork, fixture.launch.getAppLaunch().getOrError())
    }
}
