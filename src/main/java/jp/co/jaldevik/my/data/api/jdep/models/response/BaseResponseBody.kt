package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ServiceStatus

interface BaseResponseBody {
    val id: Int
    val responseClass: ResponseClass
    val errorData: ErrorData?

    fun toServiceStatus(): ServiceStatus {
        // Calling toInt on a non-numeric inquiryNo throws NumberFormatException. A missing
        // errorData gives a null code and a null message.
        return ServiceStatus(
            division = responseClass.toResultDivision(),
            code     = errorData?.inquiryNo?.toInt(),
            message  = errorData?.errorMessage
        )
    }
}
