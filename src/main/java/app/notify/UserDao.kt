/*
 * Declares suspend reads and writes of the session user, each wrapped in a Resource that carries
 * success or failure; the finds may succeed with no user, as null.
 */
package app.notify

import app.auth.state.Resource
import auth.model.AuthIdentifiers
import auth.model.UserInfo

/**
 * The session user store under the names of its Realm implementation; [SignInApi] is the same
 * store under the names its callers use. The last argument of each write is the time of the write.
 */
interface UserDao : SignInApi {
    suspend fun writeDeviceId(deviceId: String, userId: String): Resource<Unit>
    suspend fun findFirst(): Resource<UserInfo?>
    suspend fun writeMobileCreditAuthId(mobileCreditAuthId: String, userId: String): Resource<Unit>
    suspend fun findByPasscode(passcode: String): Resource<UserInfo?>
    suspend fun writeUserId(loginUserId: String, userId: String): Resource<Unit>
    suspend fun writePayAuthId(authIdIPass: String): Resource<Unit>
    suspend fun writePushIds(pushId: String, cardSelfPushId: String, userId: String): Resource<Unit>
    /**
     * Writes the login passcode together with the auth ids in one call.
     */
    suspend fun writeLoginPasscode(loginPasscode: String, authIds: AuthIdentifiers, userId: String): Resource<Unit>
    suspend fun writeAuthIds(authIds: AuthIdentifiers, userId: String): Resource<Unit>
}
