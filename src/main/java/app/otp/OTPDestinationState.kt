/*
 * Screen state: the fetched destination resource, its phone and mail subsets, the chosen send type
 * and one optional index per list. Each index points into mobileNoList or mailAddressList, and
 * null means nothing is chosen yet.
 */
package app.otp

import app.auth.state.Resource
import app.model.ContactMethod
import app.model.OtpSendDestInfo
import app.model.OtpSendDestList
import ui.core.MviState

data class OTPDestinationState(
    val userInfo: Resource<OtpSendDestList> = Resource.Empty,
    val mobileNoList: List<OtpSendDestInfo> = emptyList(),
    val mailAddressList: List<OtpSendDestInfo> = emptyList(),
    val selectedOTPSendType: ContactMethod = ContactMethod.NO_SELECTED,
    val selectedSendSMSIndex: Int? = null,
    val selectedSendMailIndex: Int? = null
) : MviState {
    /**
     * These three read-only properties only return the matching fields.
     */
    val selectedOtpSendType: ContactMethod get() = selectedOTPSendType
    val selectedSmsIndex: Int? get() = selectedSendSMSIndex
    val selectedMailIndex: Int? get() = selectedSendMailIndex
}
