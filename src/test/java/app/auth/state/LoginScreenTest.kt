/*
 * Checks which login screen resolveLoginScreen picks next from the current screen and a successful
 * login answer. Each case builds a LoginProcessInfo through info, changing only the steps it
 * requests, and reads the chosen screen back through next.
 */
package app.auth.state

import app.model.AccountLinkStatus
import app.model.AccountType
import app.model.AppServiceData
import app.model.AuthMethod2
import app.model.DorleRixServiceData
import app.model.LoginAccountData
import app.model.LoginAuth
import app.model.LoginCardData
import app.model.LoginGuideData
import app.model.LoginProcessInfo
import app.model.PartnerService
import app.model.PayDisplayData
import app.model.ServiceMenuType
import app.model.SwitchGuideType
import app.model.VisibilityFlag
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * After the login top, the flow goes through the additional-auth, easy-login, J/Secure and
 * switch-guide steps that the login answer asks for, then home.
 */
class LoginScreenTest {

    /**
     * Every other field is fixed. The additional-auth flag in LoginGuideData is derived as addAuth
     * != NONE, so passing a method also switches that step on. With the defaults, no step is
     * requested.
     */
    private fun info(
        addAuth: AuthMethod2 = AuthMethod2.NONE,
        menus: List<String> = emptyList(),
        jSecure: Boolean = false,
        switchGuide: SwitchGuideType = SwitchGuideType.SW_GUIDELESS,
        easyLogin: Boolean = false,
    ) = LoginProcessInfo(
        LoginAuth(
            LoginCardData("", 1, null, "カード"),
            AppServiceData(AccountType.NORMAL, menus, null, null, false, null, false),
            PayDisplayData(VisibilityFlag.VISIBLE, "1234", "TARO"),
            LoginGuideData(jSecure, switchGuide, null, addAuth != AuthMethod2.NONE, addAuth, null, false),
            LoginAccountData(AccountLinkStatus.ACCOUNT_UNLINKED, PartnerService.values().first()),
            DorleRixServiceData(false, null, null, null, false),
            null,
        ),
        easyLogin,
    )

    /**
     * Unwraps the resolved Resource with getOrNull, so the assertions compare the screen itself.
     */
    private fun next(current: LoginScreen, info: LoginProcessInfo) =
        LoginScreen.resolveLoginScreen(current, Resource.Success(info)).getOrNull()

    @Test
    fun additionalAuthChoosesEkycSqrcOrOtp() {
        val top = LoginScreen.LOGIN_TOP_OR_SWITCH_LOGIN
        val qr = listOf(ServiceMenuType.API_SPAP_SECURITY_QRCODE.apiName)
        assertEquals(LoginScreen.EKYC, next(top, info(addAuth = AuthMethod2.EKYC)))
        // The same OTP_CAV2 method gives SQRC only when the security QR menu's API name is among
        // the service menus; without it, the next line gets OTP.
        assertEquals(LoginScreen.SQRC, next(top, info(addAuth = AuthMethod2.OTP_CAV2, menus = qr)))
        assertEquals(LoginScreen.OTP, next(top, info(addAuth = AuthMethod2.OTP_CAV2)))
    }

    @Test
    fun laterStepsThenHome() {
        // With easy login and J/Secure both pending after OTP, easy login comes first; J/Secure
        // follows once EASY_LOGIN is the current screen.
        assertEquals(LoginScreen.EASY_LOGIN, next(LoginScreen.OTP, info(easyLogin = true, jSecure = true)))
        assertEquals(LoginScreen.J_SECURE, next(LoginScreen.EASY_LOGIN, info(jSecure = true)))
        assertEquals(LoginScreen.SW_TRANSFER, next(LoginScreen.J_SECURE, info(switchGuide = SwitchGuideType.SW_GUIDE_LINKED)))
        // The defaults request no step, so the top goes straight to HOME.
        assertEquals(LoginScreen.HOME, next(LoginScreen.LOGIN_TOP_OR_SWITCH_LOGIN, info()))
    }
}
