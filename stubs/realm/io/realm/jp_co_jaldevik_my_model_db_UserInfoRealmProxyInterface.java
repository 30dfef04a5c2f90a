// Stand-in for the Realm-generated proxy interface of jp.co.jaldevik.my.model.db.UserInfo: the
// realmGet$/realmSet$ accessors of its fields.
package io.realm;

/** Field accessors of the UserInfo model. */
public interface jp_co_jaldevik_my_model_db_UserInfoRealmProxyInterface {
    String realmGet$userId();
    void realmSet$userId(String value);
    String realmGet$termId();
    void realmSet$termId(String value);
    String realmGet$authId();
    void realmSet$authId(String value);
    String realmGet$authId2();
    void realmSet$authId2(String value);
    String realmGet$authId3();
    void realmSet$authId3(String value);
    String realmGet$authId4();
    void realmSet$authId4(String value);
    String realmGet$pushId();
    void realmSet$pushId(String value);
    String realmGet$passcode();
    void realmSet$passcode(String value);
    String realmGet$createDate();
    void realmSet$createDate(String value);
    String realmGet$updateDate();
    void realmSet$updateDate(String value);
}
