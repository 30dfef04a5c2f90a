// Stand-in for the Realm-generated proxy interface of auth.model.UserRecord: the field accessors
// of its columns, under the names the model implements.
package io.realm;

/** Field accessors of the UserRecord model. */
public interface auth_model_UserRecordRealmProxyInterface {
    String realmGet$deviceId();
    void realmSet$pushId(String value);
    void realmSet$authIdPasswordOnly(String value);
    void realmSet$authIdAutoLogin(String value);
    void realmSet$cardSelfPushId(String cardSelfPushId);
    void realmSet$mobileCreditAuthId(String value);
    String realmGet$authIdAutoLogin();
    void realmSet$loginPasscode(String value);
    void realmSet$dorleRixAuthId(String value);
    void realmSet$updatedAt(String value);
    String realmGet$pushId();
    String realmGet$loginPasscode();
    void realmSet$authIdLocalAuth(String value);
    String realmGet$createdAt();
    String realmGet$authIdLocalAuth();
    void realmSet$deviceId(String value);
    String realmGet$dorleRixAuthId();
    void realmSet$userId(String value);
    String realmGet$cardSelfPushId();
    String realmGet$mobileCreditAuthId();
    String realmGet$authIdIPass();
    void realmSet$authIdIPass(String value);
    String realmGet$userId();
    void realmSet$createdAt(String value);
    String realmGet$updatedAt();
    String realmGet$authIdPasswordOnly();
}
