// Stand-in for the Realm-generated proxy interface of auth.model.AuthRecord: the field accessors
// of its columns, under the names the model implements.
package io.realm;

/** Field accessors of the AuthRecord model. */
public interface auth_model_AuthRecordRealmProxyInterface {
    void A(Boolean autoLogin);
    String G();
    void I(String passcode);
    void J(String value);
    String L();
    void N(String value);
    void a(String value);
    String d();
    String k();
    String n();
    void t(String deviceId);
    Boolean v();
}
