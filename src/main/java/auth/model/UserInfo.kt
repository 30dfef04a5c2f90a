/*
 * Holds a read-only copy of a user's identifiers and timestamps, which UserRecord.toUserInfo fills
 * in field by field. Every field is nullable and defaults to null, so an instance built with all
 * defaults is valid.
 */
package auth.model

data class UserInfo (
    val deviceId            :   String? = null,
    val userId              :   String? = null,
    val authIdIPass         :   String? = null,
    val authIdPasswordOnly  :   String? = null,
    val authIdLocalAuth     :   String? = null,
    val authIdAutoLogin     :   String? = null,
    val loginPasscode       :   String? = null,
    val dorleRixAuthId      :   String? = null,
    val mobileCreditAuthId  :   String? = null,
    val pushId              :   String? = null,
    val cardSelfPushId      :   String? = null,
    val createdAt           :   String? = null,
    val updatedAt           :   String? = null
)
