/*
 * Returns a copy of the held launch record whose auth data has its login method class set to
 * ID_PASSWORD.
 */
package app.repository

import app.model.AppLaunch
import app.model.LoginType
import jp.co.jaldevik.my.data.api.jdep.models.response.AppLoginMethod

class AccountLoginMethodMapper(private val registration: AppLaunch) :
    (AppLoginMethod) -> AppLaunch {
    override fun invoke(input: AppLoginMethod): AppLaunch =
        registration.copy(authData = registration.authData.copy(loginMethodClass = LoginType.ID_PASSWORD))
}
