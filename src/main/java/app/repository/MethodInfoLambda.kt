package app.repository

import app.model.LoginCredential
import auth.model.UserInfo as UserInfo2

internal class MethodInfoLambda(
    private val login: LoginCredential.PasscodeLogin,
) : (UserInfo2) -> LoginCredential {
    /**
     * The user info is ignored; every call returns the same passcode credential given at
     * construction.
     */
    override fun invoke(userInfo: UserInfo2): LoginCredential = login
}
