package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Error fields that a response body exposes; every property is nullable, so callers must handle
 * each one being absent.
 */
interface ErrorData {
    val errorCode: ErrorCode?
    val inquiryNo: Long?
    val errorMessage: String?
    val cause: String?
    val secondaryErrorCode: String?
    val supplementaryData: Data?
}
