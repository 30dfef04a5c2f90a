/*
 * Stores one authentication entry as a Realm object: an auth ID, a passcode, a device ID, an
 * auto-login flag and two push IDs. All of its fields are private. The only way in or out is
 * through the realmGet and realmSet overrides, and each override reads or writes one field with no
 * checks.
 */
package auth.model

import io.realm.RealmObject
import io.realm.auth_model_AuthRecordRealmProxyInterface

open class AuthRecord : RealmObject(), auth_model_AuthRecordRealmProxyInterface {
    /**
     * All six fields start null. autoLogin is a nullable Boolean, so null is not the same as
     * false, and readers of realmGet$autoLogin must handle all three states.
     */
    private var authId  :   String? = null
    private var passcode            :   String? = null
    private var deviceId            :   String? = null
    private var autoLogin           :   Boolean?    = null
    private var pushId              :   String? = null
    private var cardPushId          :   String? = null

    override fun `realmSet$autoLogin`(autoLogin: Boolean?) {
        this.autoLogin = autoLogin
    }

    override fun `realmGet$deviceId`(): String? {
        return deviceId
    }

    override fun `realmSet$passcode`(passcode: String?) {
        this.passcode = passcode
    }

    override fun `realmSet$authId`(value: String?) {
        this.authId = value
    }

    override fun `realmGet$authId`(): String? {
        return authId
    }

    override fun `realmSet$pushId`(value: String?) {
        this.pushId = value
    }

    override fun `realmSet$cardPushId`(value: String?) {
        this.cardPushId = value
    }

    override fun `realmGet$pushId`(): String? {
        return pushId
    }

    override fun `realmGet$cardPushId`(): String? {
        return cardPushId
    }

    override fun `realmGet$passcode`(): String? {
        return passcode
    }

    override fun `realmSet$deviceId`(deviceId: String?) {
        this.deviceId = deviceId
    }

    override fun `realmGet$autoLogin`(): Boolean? {
        return autoLogin
    }
}
