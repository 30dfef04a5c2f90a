// Stand-in for the Realm-generated proxy interface of auth.model.UserRecord: the field accessors
// of its columns, under the names the model implements.
package io.realm;

/** Field accessors of the UserRecord model. */
public interface auth_model_UserRecordRealmProxyInterface {
    String B();
    void C(String value);
    void D(String value);
    void E(String value);
    void F(String cardSelfPushId);
    void K(String value);
    String M();
    void b(String value);
    void c(String value);
    void e(String value);
    String f();
    String g();
    void h(String value);
    String i();
    String j();
    void l(String value);
    String m();
    void o(String value);
    String p();
    String q();
    String r();
    void s(String value);
    String u();
    void w(String value);
    String x();
    String z();
}
