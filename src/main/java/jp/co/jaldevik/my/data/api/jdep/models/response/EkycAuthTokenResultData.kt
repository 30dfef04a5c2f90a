package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * authToken and linkId default to null, so a response may omit them.
 */
data class EkycAuthTokenResultData(
    val resultCode: String,
    val authToken: String? = null,
    val linkId: String? = null,
)
