/*
 * Chooses the next screen: the first LoginScreen declared after currentScreen whose isShown is
 * true, or defaultScreen when none is, as from the last constant.
 */
package app.auth.state

import app.model.LoginProcessInfo

internal class LoginScreenResolver(
        val currentScreen: LoginScreen,
        val defaultScreen: LoginScreen
) : Function1<LoginProcessInfo, LoginScreen> {

    override fun invoke(loginProcessInfo: LoginProcessInfo): LoginScreen {

        return LoginScreen.values()
                .filter { currentScreen.ordinal < it.ordinal }
                .firstOrNull { it.isShown(currentScreen, loginProcessInfo) }
                ?: defaultScreen

    }

}
