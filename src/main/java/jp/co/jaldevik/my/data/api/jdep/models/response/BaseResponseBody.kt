/*
 * Common contract for response bodies: id, responseClass and optional errorData. toServiceStatus
 * folds these into one ServiceStatus3, leaving the inquiry number and message null when errorData
 * is absent.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ServiceStatus3

interface BaseResponseBody {
    val id: Int
    val responseClass: ResponseClass
    val errorData: ErrorData?

    fun toServiceStatus(): ServiceStatus3 {
        return ServiceStatus3(
            resultDivision = responseClass.toResultDivision(),
            inqNo    = errorData?.inquiryNo?.toInt(),
            errorMessage = errorData?.errorMessage
        )
    }
}
