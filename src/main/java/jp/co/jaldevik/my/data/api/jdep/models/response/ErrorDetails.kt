package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Holds one error entry's code, message and target, any of which may be null.
 */
data class ErrorDetails(
    val errCode: String?,
    val message: String?,
    val target: String?
)
