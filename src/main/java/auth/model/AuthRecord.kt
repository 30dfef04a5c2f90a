package auth.model

import io.realm.RealmObject
import io.realm.auth_model_AuthRecordRealmProxyInterface

/**
 * Realm-stored auth state. The fields are private, so every read and write goes through the
 * interface overrides below.
 */
open class AuthRecord : RealmObject(), auth_model_AuthRecordRealmProxyInterface {
    private var authId  :   String? = null
    private var passcode            :   String? = null
    private var deviceId            :   String? = null
    /**
     * Nullable Boolean, so null means auto-login was never set, which is different from false.
     */
    private var autoLogin           :   Boolean?    = null
    private var pushId              :   String? = null
    private var cardPushId          :   String? = null

    /**
     * The setters store their argument as given, null included, with no checks.
     */
    override fun A(autoLogin: Boolean?) {
        this.autoLogin = autoLogin
    }

    override fun G(): String? {
        return deviceId
    }

    override fun I(passcode: String?) {
        this.passcode = passcode
    }

    override fun J(value: String?) {
        this.authId = value
    }

    override fun L(): String? {
        return authId
    }

    override fun N(value: String?) {
        this.pushId = value
    }

    override fun a(value: String?) {
        this.cardPushId = value
    }

    override fun d(): String? {
        return pushId
    }

    override fun k(): String? {
        return cardPushId
    }

    override fun n(): String? {
        return passcode
    }

    override fun t(deviceId: String?) {
        this.deviceId = deviceId
    }

    override fun v(): Boolean? {
        return autoLogin
    }
}
