// Stand-in for the Rtoaster SDK's jp.co.elviro.rtoaster.api.proxy.RtoasterErrorCode (parameter errors).
package jp.co.elviro.rtoaster.api.proxy

/**
 * Why a parameter given to the SDK was refused.
 */
enum class RtoasterErrorCode {
    EMPTY_ACCOUNT_ID,
    INVALID_ACCOUNT_ID,
    EMPTY_USER_NAME,
    EMPTY_PASSWORD,
    EMPTY_MEMBER_ID,
    MEMBER_ID_LENGTH_EXCEEDED_MAXIMUM,
    INVALID_MEMBER_ID,
}
