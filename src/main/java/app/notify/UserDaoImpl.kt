/*
 * Persists and reads one user record in Realm for the UserDao interface, returning each result
 * inside a Resource. Each writer opens a Realm from the shared configuration and starts a
 * transaction. It then takes the first UserRecord, or creates one when the table is empty, sets a
 * few fields, logs the record and commits, so the table is used as one row that every writer
 * updates in place. Readers open their own instance and map the row to UserInfo before that
 * instance is closed. The token, session and profile members at the end only forward to these
 * methods.
 */
package app.notify

import app.auth.state.Resource
import auth.model.AuthIdentifiers
import auth.model.UserInfo
import auth.model.UserRecord
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.kotlin.createObject
import io.realm.kotlin.where
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.AppLog

/**
 * Holds no state beyond its constructor arguments; each call opens and closes its own Realm
 * instance, so no Realm or managed object is kept between calls.
 */
class UserDaoImpl(
    private val realmConfig: RealmConfiguration,
    private val dispatcher: CoroutineDispatcher,
) : UserDao {

    /**
     * Only deviceId and updatedAt are overwritten; the other fields of the row keep their stored
     * values.
     */
    override suspend fun writeDeviceId(deviceId: String, userId: String): Resource<Unit> =
        withContext(dispatcher) {
            // Opening, writing and closing the realm all happen inside the block given to
            // Resource.ofAsync, so a failure in any of these steps is handed to it.
            Resource.ofAsync {
                Realm.getInstance(realmConfig).use { realm ->
                    realm.beginTransaction()
                    realm.refresh()
                    // On an empty table the first write creates the row, so whichever writer runs
                    // first decides which fields start filled, and the others stay unset until
                    // their writers run.
                    val userInfo = (realm.where<UserRecord>().findFirst()
                        ?: realm.createObject<UserRecord>()).apply {
                        this.deviceId = deviceId
                        this.updatedAt = userId
                    }

                    AppLog.info("UserDao#writeDeviceId")
                    // toUserInfo is called while the realm is still open, because a managed object
                    // cannot be read once use has closed the instance.
                    AppLog.debug(userInfo.toUserInfo().toString())
                    // Commit only after the fields are set and logged; if anything above throws,
                    // use closes the realm without a commit and Resource.ofAsync receives the exception.
                    realm.commitTransaction()
                }
            }
        }

    /**
     * A read-only path: no transaction is opened, and refresh brings the instance up to the latest
     * committed data before the query.
     */
    override suspend fun findFirst(): Resource<UserInfo?> =
        withContext(dispatcher) {
            Resource.ofAsync {
                // Detached copy, so it stays usable after the realm is closed
                val userRecord = Realm.getInstance(realmConfig).use { realm ->
                    realm.refresh()
                    // An empty table yields null, which passes through the safe call to toUserInfo
                    // and is logged as "null".
                    realm.where<UserRecord>()
                        .findFirst().run {
                            if (this != null) realm.copyFromRealm(this) else null
                        }
                }
                val userInfo = userRecord?.toUserInfo()
                AppLog.info("UserDao#findFirst")
                AppLog.debug(userInfo.toString())

                // The mapped value is the block's result, so callers get either the UserInfo or
                // null inside the Resource.
                userInfo
            }
        }

    override suspend fun writeMobileCreditAuthId(mobileCreditAuthId: String, userId: String): Resource<Unit> =
        withContext(dispatcher) {
            Resource.ofAsync {
                Realm.getInstance(realmConfig).use { realm ->
                    realm.beginTransaction()
                    realm.refresh()

                    val userInfo = (realm.where<UserRecord>().findFirst()
                        ?: realm.createObject<UserRecord>()).apply {
                        // Only mobileCreditAuthId and updatedAt change here; all other fields of
                        // the row keep their stored values.
                        this.mobileCreditAuthId = mobileCreditAuthId
                        this.updatedAt = userId
                    }

                    AppLog.info("UserDao#writeMobileCreditAuthId")
                    AppLog.debug(userInfo.toUserInfo().toString())
                    realm.commitTransaction()
                }
            }
        }

    override suspend fun findByPasscode(passcode: String): Resource<UserInfo?> =
        withContext(dispatcher) {
            Resource.ofAsync {
                Realm.getInstance(realmConfig).use { realm ->
                    realm.refresh()
                    // Matches on the stored field named loginPasscode, which writeLoginPasscode
                    // sets; with no match or an empty table the result is null. Unlike findFirst,
                    // nothing is logged.
                    val userInfo = realm.where<UserRecord>()
                        .equalTo("loginPasscode", passcode)
                        .findFirst()
                        ?.toUserInfo()

                    // The record was mapped inside use for the same reason as in the writers: a
                    // managed record cannot be read after the instance closes.
                    userInfo
                }
            }
        }

    override suspend fun writeUserId(loginUserId: String, userId: String): Resource<Unit> =
        withContext(dispatcher) {
            Resource.ofAsync {
                Realm.getInstance(realmConfig).use { realm ->
                    realm.beginTransaction()
                    realm.refresh()
                    val userInfo = (realm.where<UserRecord>().findFirst()
                        ?: realm.createObject<UserRecord>()).apply {
                        // The row's userId field takes loginUserId, while the parameter named
                        // userId goes to updatedAt.
                        this.userId = loginUserId
                        this.updatedAt = userId
                    }
                    AppLog.info("UserDao#writeUserId")
                    AppLog.debug(userInfo.toUserInfo().toString())
                    realm.commitTransaction()
                }
            }
        }

    override suspend fun writePayAuthId(authIdIPass: String): Resource<Unit> =
        withContext(dispatcher) {
            Resource.ofAsync {
                Realm.getInstance(realmConfig).use { realm ->
                    realm.beginTransaction()
                    realm.refresh()
                    val userInfo = (realm.where<UserRecord>().findFirst()
                        ?: realm.createObject<UserRecord>()).apply {
                        // Only authIdIPass is set; updatedAt keeps its stored value, unlike in the
                        // other writers.
                        this.authIdIPass = authIdIPass
                    }

                    AppLog.info("UserDao#writeAddAuthId")
                    AppLog.debug(userInfo.toUserInfo().toString())
                    realm.commitTransaction()
                }
            }
        }

    override suspend fun writePushIds(pushId: String, cardSelfPushId: String, userId: String): Resource<Unit> =
        withContext(dispatcher) {
            Resource.ofAsync {
                Realm.getInstance(realmConfig).use { realm ->
                    realm.beginTransaction()
                    realm.refresh()
                    val userInfo = (realm.where<UserRecord>().findFirst()
                        ?: realm.createObject<UserRecord>()).apply {
                        // Both push ids are set in one transaction, so readers see either both old
                        // values or both new ones.
                        this.pushId = pushId
                        this.cardSelfPushId = cardSelfPushId
                        this.updatedAt = userId
                    }

                    AppLog.info("UserDao#writePushIds")
                    AppLog.debug(userInfo.toUserInfo().toString())
                    realm.commitTransaction()
                }
            }
        }

    override suspend fun writeLoginPasscode(loginPasscode: String, authIds: AuthIdentifiers, userId: String): Resource<Unit> =
        withContext(dispatcher) {
            Resource.ofAsync {
                Realm.getInstance(realmConfig).use { realm ->
                    realm.beginTransaction()
                    realm.refresh()
                    val userInfo = (realm.where<UserRecord>().findFirst()
                        ?: realm.createObject<UserRecord>()).apply {
                        // The auth ids are applied before updatedAt is set to the time of the write.
                        applyAuthIds(authIds)
                        // This is the field findByPasscode matches on, and it is committed in the
                        // same transaction as the auth ids.
                        this.loginPasscode = loginPasscode
                        this.updatedAt = userId
                    }

                    AppLog.info("UserDao#writeLoginPasscode")
                    AppLog.debug(userInfo.toUserInfo().toString())
                    realm.commitTransaction()
                }
            }
        }

    override suspend fun writeAuthIds(authIds: AuthIdentifiers, userId: String): Resource<Unit> =
        withContext(dispatcher) {
            Resource.ofAsync {
                Realm.getInstance(realmConfig).use { realm ->
                    realm.beginTransaction()
                    realm.refresh()
                    val userInfo = (realm.where<UserRecord>().findFirst()
                        ?: realm.createObject<UserRecord>()).apply {
                        // applyAuthIds runs on the managed record inside the open transaction, so
                        // whatever fields it sets are committed together with updatedAt.
                        applyAuthIds(authIds)
                        this.updatedAt = userId
                    }

                    AppLog.info("UserDao#writeAuthIds")
                    AppLog.debug(userInfo.toUserInfo().toString())
                    realm.commitTransaction()
                }
            }
        }

    /**
     * This member and those below pass their arguments, in order, to one of the methods above and
     * return that method's Resource unchanged.
     */
    override suspend fun requestToken(clientId: String, clientSecret: String) = writeDeviceId(clientId, clientSecret)

    override suspend fun fetchSession() = findFirst()

    override suspend fun refreshToken(clientId: String, clientSecret: String) = writeMobileCreditAuthId(clientId, clientSecret)

    override suspend fun fetchUserInfo(accessToken: String) = findByPasscode(accessToken)

    override suspend fun revokeToken(accessToken: String, dateTime: String) = writeUserId(accessToken, dateTime)

    override suspend fun logOut(accessToken: String) = writePayAuthId(accessToken)

    override suspend fun changePassword(currentPassword: String, newPassword: String, confirmPassword: String) =
        writePushIds(currentPassword, newPassword, confirmPassword)

    /**
     * The AuthIdentifiers argument becomes writeLoginPasscode's authIds, between the passcode and
     * the updatedAt value.
     */
    override suspend fun updateProfile(displayName: String, identifiers: AuthIdentifiers, lastName: String) =
        writeLoginPasscode(displayName, identifiers, lastName)

    /**
     * Forwards to writeAuthIds, so the row is created if the table is still empty.
     */
    override suspend fun submitRequest(identifiers: AuthIdentifiers, dateTime: String) = writeAuthIds(identifiers, dateTime)
}
