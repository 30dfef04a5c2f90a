/*
 * Additional-auth method wire codes "1" to "3", matched by value in AddAuthMethodClassAdapter.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

enum class AddAuthMethodClass(val value: String) {
    PASSCODE("1"),
    BIOMETRICS("2"),
    NO_ADD_AUTH("3")
}
