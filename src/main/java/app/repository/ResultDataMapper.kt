/*
 * Maps a login-auth response to its result data, or to null when the response is null.
 */
package app.repository

import jp.co.jaldevik.my.data.api.jdep.models.response.UserManagementLoginAuth

internal object ResultDataMapper : (UserManagementLoginAuth?) -> Any? {
    override fun invoke(auth: UserManagementLoginAuth?): Any? = auth?.resultData
}
