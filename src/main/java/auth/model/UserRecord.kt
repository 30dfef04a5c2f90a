/*
 * Keeps one user's device, user, authentication and push identifiers as a Realm object with
 * mutable fields. Building a record leaves every identifier null and stamps createdAt with the
 * current time string. applyAuthIds then overwrites the four auth IDs from an AuthIdentifiers in
 * one call, and toUserInfo copies all thirteen fields into an immutable UserInfo. The realmGet and
 * realmSet overrides read and write the same backing properties that the public accessors use.
 */
package auth.model

import app.auth.state.currentDateTimeString
import io.realm.RealmObject
import io.realm.auth_model_UserRecordRealmProxyInterface

open class UserRecord : RealmObject(), auth_model_UserRecordRealmProxyInterface {
    var deviceId                    :   String? = null
    var userId                      :   String? = null
    var authIdIPass                 :   String? = null
    var authIdPasswordOnly          :   String? = null
    var authIdLocalAuth             :   String? = null
    var authIdAutoLogin             :   String? = null
    var loginPasscode               :   String? = null
    var dorleRixAuthId              :   String? = null
    var mobileCreditAuthId          :   String? = null
    var pushId                      :   String? = null
    var cardSelfPushId              :   String? = null
    /**
     * Holds the time string taken when this instance was constructed, unless realmSet$createdAt
     * replaces it later.
     */
    var createdAt                   :   String? = null
    var updatedAt                   :   String? = null

    init {
        // Reads the clock once, so createdAt reflects the moment this constructor ran for this
        // instance.
        val dateTime = currentDateTimeString()
        deviceId = null
        userId = null
        authIdIPass = null
        authIdPasswordOnly = null
        authIdLocalAuth = null
        authIdAutoLogin = null
        loginPasscode = null
        dorleRixAuthId = null
        mobileCreditAuthId = null
        pushId = null
        cardSelfPushId = null
        createdAt = dateTime
        // updatedAt stays null until realmSet$updatedAt() sets it. Nothing in this class updates
        // it on its own.
        updatedAt = null
    }

    /**
     * Copies all four auth IDs from authIds, nulls included, so a missing ID clears the stored
     * one. For example, a record with authIdIPass "a" given AuthIdentifiers(authIdLocalAuth = "b")
     * ends with authIdIPass null and authIdLocalAuth "b". Other fields are left as they are. The
     * method changes this instance and returns it for chaining.
     */
    fun applyAuthIds(authIds: AuthIdentifiers): UserRecord {
        authIdIPass = authIds.authIdIPass
        authIdPasswordOnly = authIds.authIdPasswordOnly
        authIdLocalAuth = authIds.authIdLocalAuth
        authIdAutoLogin = authIds.authIdAutoLogin
        return this
    }

    /**
     * Takes a field-by-field snapshot into an immutable UserInfo, so later writes to this record
     * do not change the returned value. A field added to both classes must also be mapped here.
     */
    fun toUserInfo(): UserInfo = UserInfo(
        deviceId = deviceId,
        userId = userId,
        authIdIPass = authIdIPass,
        authIdPasswordOnly = authIdPasswordOnly,
        authIdLocalAuth = authIdLocalAuth,
        authIdAutoLogin = authIdAutoLogin,
        loginPasscode = loginPasscode,
        dorleRixAuthId = dorleRixAuthId,
        mobileCreditAuthId = mobileCreditAuthId,
        pushId = pushId,
        cardSelfPushId = cardSelfPushId,
        createdAt = createdAt,
        updatedAt = updatedAt
    )

    /**
     * Each realmGet or realmSet override below reads or writes exactly one backing property, with
     * no validation and no timestamp side effects, so setting a value through them does not touch
     * updatedAt.
     */
    override fun `realmGet$deviceId`(): String? {
        return deviceId
    }

    override fun `realmSet$pushId`(value: String?) {
        this.pushId = value
    }


    override fun `realmSet$authIdPasswordOnly`(value: String?) {
        this.authIdPasswordOnly = value
    }

    override fun `realmSet$authIdAutoLogin`(value: String?) {
        this.authIdAutoLogin = value
    }

    override fun `realmSet$cardSelfPushId`(cardSelfPushId: String?) {
        this.cardSelfPushId = cardSelfPushId
    }

    override fun `realmSet$mobileCreditAuthId`(value: String?) {
        this.mobileCreditAuthId = value
    }

    override fun `realmGet$authIdAutoLogin`(): String? {
        return authIdAutoLogin
    }

    override fun `realmSet$loginPasscode`(value: String?) {
        this.loginPasscode = value
    }

    override fun `realmSet$dorleRixAuthId`(value: String?) {
        this.dorleRixAuthId = value
    }

    override fun `realmSet$updatedAt`(value: String?) {
        this.updatedAt = value
    }

    override fun `realmGet$pushId`(): String? {
        return pushId
    }

    override fun `realmGet$loginPasscode`(): String? {
        return loginPasscode
    }

    override fun `realmSet$authIdLocalAuth`(value: String?) {
        this.authIdLocalAuth = value
    }

    override fun `realmGet$createdAt`(): String? {
        return createdAt
    }

    override fun `realmGet$authIdLocalAuth`(): String? {
        return authIdLocalAuth
    }

    override fun `realmGet$dorleRixAuthId`(): String? {
        return dorleRixAuthId
    }

    override fun `realmSet$userId`(value: String?) {
        this.userId = value
    }

    override fun `realmGet$cardSelfPushId`(): String? {
        return cardSelfPushId
    }

    override fun `realmGet$mobileCreditAuthId`(): String? {
        return mobileCreditAuthId
    }

    override fun `realmGet$authIdIPass`(): String? {
        return authIdIPass
    }

    override fun `realmSet$authIdIPass`(value: String?) {
        this.authIdIPass = value
    }

    override fun `realmGet$userId`(): String? {
        return userId
    }

    /**
     * Overwrites the construction time stamped in init, and accepts null as well.
     */
    override fun `realmSet$createdAt`(value: String?) {
        this.createdAt = value
    }

    override fun `realmGet$updatedAt`(): String? {
        return updatedAt
    }
    /**
     * Accepts null, which clears the device ID that toUserInfo would otherwise copy.
     */
    override fun `realmSet$deviceId`(value: String?) {
        this.deviceId = value
    }

    override fun `realmGet$authIdPasswordOnly`(): String? {
        return authIdPasswordOnly
    }
}
