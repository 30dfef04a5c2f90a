/*
 * Enum for the codes "0" and "1", where each constant reports through isCorporateDummyUser whether
 * it is DUMMY_USER.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

enum class CorporateDummyUserCategory(val value: String) {
    NORMAL_USER("0") {
        override fun isCorporateDummyUser(): Boolean = false
    },
    DUMMY_USER("1") {
        override fun isCorporateDummyUser(): Boolean = true
    };

    abstract fun isCorporateDummyUser(): Boolean
}
