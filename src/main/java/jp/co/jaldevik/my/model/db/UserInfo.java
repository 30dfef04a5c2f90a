/*
 * Realm model object storing one user's identifiers and record times as ten nullable strings: user
 * and term ids, four auth ids, a push id, a passcode, and create and update dates. Every public
 * getter and setter goes through a matching realmGet$ or realmSet$ accessor instead of touching
 * the field, so a Realm proxy subclass that overrides those accessors can redirect reads and
 * writes to the stored record, while an unmanaged instance just uses the plain fields.
 */
package jp.co.jaldevik.my.model.db;

import io.realm.RealmObject;
import io.realm.jp_co_jaldevik_my_model_db_UserInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class UserInfo extends RealmObject implements jp_co_jaldevik_my_model_db_UserInfoRealmProxyInterface {
    private String userId  = null;
    private String termId   = null;
    private String authId = null;
    private String authId2 = null;
    private String authId3 = null;
    private String authId4 = null;
    private String pushId = null;
    private String passcode   = null;
    /**
     * Dates are kept as strings; no format is enforced here.
     */
    private String createDate  = null;
    private String updateDate     = null;

    /**
     * Realm needs a public no-argument constructor. When the instance is a Realm proxy, the object
     * context is injected before any accessor runs, so a managed object is usable at once; a plain
     * UserInfo skips this step.
     */
    public UserInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$termId rather than the field, so for managed objects a proxy
     * override, not this class's plain field, decides the value.
     */
    public String getTermId() {
        return realmGet$termId();
    }

    public void setTermId(String termId) {
        realmSet$termId(termId);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getAuthId() {
        return realmGet$authId();
    }

    public void setAuthId(String authId) {
        realmSet$authId(authId);
    }

    public String getAuthId2() {
        return realmGet$authId2();
    }

    public void setAuthId2(String authId2) {
        realmSet$authId2(authId2);
    }

    public String getAuthId3() {
        return realmGet$authId3();
    }

    public void setAuthId3(String authId3) {
        realmSet$authId3(authId3);
    }

    public String getAuthId4() {
        return realmGet$authId4();
    }

    public void setAuthId4(String authId4) {
        realmSet$authId4(authId4);
    }

    public String getPushId() {
        return realmGet$pushId();
    }

    public void setPushId(String pushId) {
        realmSet$pushId(pushId);
    }

    public String getPasscode() {
        return realmGet$passcode();
    }

    public void setPasscode(String passcode) {
        realmSet$passcode(passcode);
    }

    public String getCreateDate() {
        return realmGet$createDate();
    }

    public void setCreateDate(String createDate) {
        realmSet$createDate(createDate);
    }

    public String getUpdateDate() {
        return realmGet$updateDate();
    }

    public void setUpdateDate(String updateDate) {
        realmSet$updateDate(updateDate);
    }

    /**
     * These accessors implement the proxy interface; on an unmanaged object they return or assign
     * the backing fields, and a proxy subclass overrides them to work against the stored record.
     */
    @Override
    public String realmGet$authId() {
        return authId;
    }

    @Override
    public String realmGet$authId2() {
        return authId2;
    }

    @Override
    public String realmGet$authId3() {
        return authId3;
    }

    @Override
    public String realmGet$authId4() {
        return authId4;
    }

    @Override
    public String realmGet$createDate() {
        return createDate;
    }

    @Override
    public String realmGet$passcode() {
        return passcode;
    }

    @Override
    public String realmGet$pushId() {
        return pushId;
    }

    @Override
    public String realmGet$termId() {
        return termId;
    }

    @Override
    public String realmGet$updateDate() {
        return updateDate;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    /**
     * Each setter only assigns its field; nothing is validated, trimmed or copied, and null is
     * accepted.
     */
    public void realmSet$authId(String authId) {
        this.authId = authId;
    }

    public void realmSet$authId2(String authId2) {
        this.authId2 = authId2;
    }

    public void realmSet$authId3(String authId3) {
        this.authId3 = authId3;
    }

    public void realmSet$authId4(String authId4) {
        this.authId4 = authId4;
    }

    public void realmSet$createDate(String createDate) {
        this.createDate = createDate;
    }

    public void realmSet$passcode(String passcode) {
        this.passcode = passcode;
    }

    public void realmSet$pushId(String pushId) {
        this.pushId = pushId;
    }

    public void realmSet$termId(String termId) {
        this.termId = termId;
    }

    public void realmSet$updateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
