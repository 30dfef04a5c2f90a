/*
 * Returns the same passcode login credential for every user info it receives, ignoring its input.
 */
package app.repository

import app.model.LoginCredential
import auth.model.UserInfo

internal class MethodInfoLambda(
    private val login: LoginCredential.PasscodeLogin,
) : (UserInfo) -> LoginCredential {
    override fun invoke(userInfo: UserInfo): LoginCredential = login
}
