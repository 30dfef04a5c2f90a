package repository

import app.auth.state.Resource
import app.model.AuthCredential
import app.model.ContactDestination2
import app.model.OtpSendDestList

/**
 * Media contract; adding and removing take different argument types and both report only success
 * or failure.
 */
interface MediaLibrary {
    suspend fun getOtpSendDestinationInfoList(): Resource<OtpSendDestList>
    suspend fun issueOTP(contact: ContactDestination2): Resource<Unit>
    suspend fun verifyOTP(credential: AuthCredential): Resource<Unit>
}
