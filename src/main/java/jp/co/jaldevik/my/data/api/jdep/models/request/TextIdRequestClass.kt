/*
 * Text ID codes as five-digit zero-padded strings that TextIdRequestClassAdapter matches by value.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

enum class TextIdRequestClass (val value: String) {
    MY_JCB_TERMS("00001"),
    PRIVACY_POLICY("00002"),
    J_SECURE_TERMS("00003"),
    J_SECURE_TEEMS_OOB("00004");
}
