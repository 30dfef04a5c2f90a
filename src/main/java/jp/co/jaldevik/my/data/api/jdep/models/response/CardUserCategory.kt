/*
 * Maps the server's member category codes "1" and "2" to the app's MemberType, with each constant
 * supplying its own conversion through toUserCategory.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.MemberType

enum class CardUserCategory(val value: String) {
    MAIN_MEMBER("1") {
        override fun toUserCategory(): MemberType = MemberType.MAIN_MEMBER
    },
    FAMILY_MEMBER("2") {
        override fun toUserCategory(): MemberType = MemberType.FAMILY_MEMBER
    };

    /**
     * Convert to our application's [MemberType]
     */
    abstract fun toUserCategory(): MemberType
}
