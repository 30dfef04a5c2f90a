/*
 * Lists the post-login screens in the order they may be shown, and each screen decides from a
 * LoginProcessInfo whether it is needed. The declaration order is the flow. LoginScreenResolver
 * takes the first constant after the current one whose isShown returns true, and otherwise falls
 * back to a default, which is HOME unless another is given. Reordering the constants therefore
 * changes the flow.
 */
package app.auth.state

import app.model.AuthMethod2
import app.model.LoginProcessInfo
import app.model.ServiceMenuType
import app.model.SwitchGuideType

enum class LoginScreen {

    /**
     * Starting point only; as the first constant it is never after any current screen, so it is
     * never picked.
     */
    LOGIN_TOP_OR_SWITCH_LOGIN {
        override fun isShown(
                currentScreen: LoginScreen,
                loginProcessInfo: LoginProcessInfo
        ): Boolean = false
    },

    EKYC {
        override fun isShown(
                currentScreen: LoginScreen,
                loginProcessInfo: LoginProcessInfo
        ): Boolean = loginProcessInfo.loginAuth.loginGuideData.additionalAuthType == AuthMethod2.EKYC
    },

    /**
     * SQRC and OTP share the OTP_CAV2 check but split on whether the security QR code API name is
     * offered, so for one LoginProcessInfo at most one is true; with the name offered and EKYC as
     * the current screen, SQRC is chosen.
     */
    SQRC {
        override fun isShown(
                currentScreen: LoginScreen,
                loginProcessInfo: LoginProcessInfo
        ): Boolean = loginProcessInfo.loginAuth.let {
            it.loginGuideData.additionalAuthType == AuthMethod2.OTP_CAV2
                    && ServiceMenuType.API_SPAP_SECURITY_QRCODE.apiName in it.appServiceData.offerServiceIdList
        }
    },

    OTP {
        override fun isShown(
                currentScreen: LoginScreen,
                loginProcessInfo: LoginProcessInfo
        ): Boolean = loginProcessInfo.loginAuth.let {
            it.loginGuideData.additionalAuthType == AuthMethod2.OTP_CAV2
                    && ServiceMenuType.API_SPAP_SECURITY_QRCODE.apiName !in it.appServiceData.offerServiceIdList
        }
    },

    EASY_LOGIN {
        override fun isShown(
                currentScreen: LoginScreen,
                loginProcessInfo: LoginProcessInfo
        ): Boolean = loginProcessInfo.isLoginMethodSettingRequired
    },

    J_SECURE {
        override fun isShown(
                currentScreen: LoginScreen,
                loginProcessInfo: LoginProcessInfo
        ): Boolean = loginProcessInfo.loginAuth.loginGuideData.jsecureRegisterGuideSign
    },

    /**
     * True when the guide class holds either of the two switch-guide types.
     */
    SW_TRANSFER {
        override fun isShown(
                currentScreen: LoginScreen,
                loginProcessInfo: LoginProcessInfo
        ): Boolean = loginProcessInfo.loginAuth.loginGuideData.switchGuideDisplayClass
                .containsAny(SwitchGuideType.SW_GUIDE_LINKED, SwitchGuideType.SW_GUIDE_UNLINKED)
    },

    /**
     * Always false, so it is reached only as the default screen.
     */
    HOME {
        override fun isShown(
                currentScreen: LoginScreen,
                loginProcessInfo: LoginProcessInfo
        ): Boolean = false
    };

    /**
     * 表示判定
     *
     * @param currentScreen 現在画面
     * @param loginProcessInfo ログイン処理で取得した必要情報
     * @return 画面を表示する場合は `true`
     */
    abstract fun isShown(
            currentScreen: LoginScreen,
            loginProcessInfo: LoginProcessInfo
    ): Boolean

    companion object {

        /**
         * ログイン画面解決
         *
         * @param currentScreen 現在画面
         * @param loadResult ログイン処理で取得した必要情報 [LoginProcessInfo]取得結果
         * @param defaultScreen デフォルト画面
         * @return ログイン画面
         */
        @JvmStatic
        internal fun resolveLoginScreen(
                currentScreen: LoginScreen,
                loadResult: Resource<LoginProcessInfo>,
                defaultScreen: LoginScreen = HOME
        ): Resource<LoginScreen> {

            // Hands the resolver to Resource.map so the screen is computed from the loaded info.
            return loadResult.map(LoginScreenResolver(currentScreen, defaultScreen))

        }

    }

}
