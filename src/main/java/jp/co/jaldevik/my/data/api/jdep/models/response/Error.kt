package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * All three fields are nullable, so any of them may be absent.
 */
data class Error(
    val code: ErrorCode?,
    val message: String?,
    val data: Data?,
)
