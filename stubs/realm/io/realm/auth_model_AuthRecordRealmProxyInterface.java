// Stand-in for the Realm-generated proxy interface of auth.model.AuthRecord: the field accessors
// of its columns, under the names the model implements.
package io.realm;

/** Field accessors of the AuthRecord model. */
public interface auth_model_AuthRecordRealmProxyInterface {
    void realmSet$autoLogin(Boolean autoLogin);
    String realmGet$deviceId();
    void realmSet$passcode(String passcode);
    void realmSet$authId(String value);
    String realmGet$authId();
    void realmSet$pushId(String value);
    void realmSet$cardPushId(String value);
    String realmGet$pushId();
    String realmGet$cardPushId();
    String realmGet$passcode();
    void realmSet$deviceId(String deviceId);
    Boolean realmGet$autoLogin();
}
