/*
 * Declares the suspending sign-in operations, each returning a Resource: requesting, refreshing
 * and revoking tokens, reading the session and user info, logging out, changing the password,
 * updating the profile and submitting a request.
 */
package app.notify

import app.auth.state.Resource
import app.auth.state.currentDateTimeString
import auth.model.AuthIdentifiers
import auth.model.UserInfo

interface SignInApi {
    suspend fun requestToken(clientId: String, clientSecret: String): Resource<Unit>

    suspend fun fetchSession(): Resource<UserInfo?>

    suspend fun refreshToken(clientId: String, clientSecret: String): Resource<Unit>

    suspend fun fetchUserInfo(accessToken: String): Resource<UserInfo?>

    /**
     * When dateTime is omitted, currentDateTimeString() is evaluated anew on every call, here and
     * in submitRequest; implementations inherit these defaults and cannot redeclare them.
     */
    suspend fun revokeToken(accessToken: String, dateTime: String = currentDateTimeString()): Resource<Unit>

    suspend fun logOut(accessToken: String): Resource<Unit>

    suspend fun changePassword(currentPassword: String, newPassword: String, confirmPassword: String): Resource<Unit>

    suspend fun updateProfile(displayName: String, identifiers: AuthIdentifiers, lastName: String): Resource<Unit>

    suspend fun submitRequest(identifiers: AuthIdentifiers, dateTime: String = currentDateTimeString()): Resource<Unit>
}
