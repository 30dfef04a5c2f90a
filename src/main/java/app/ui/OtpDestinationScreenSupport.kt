package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.ContactDestination
import app.model.ContactMethod

/**
 * [OtpDestinationScreen] under the parameter names the login OTP destination screen passes: the
 * SMS/mail choice, the selected indices, the send button (enabled by [isEnableVerifyButton]) and
 * the links for a missing phone number and for a code that can not be used.
 */
@Composable
fun OtpDestinationScreen(
    modifier: Modifier,
    otpSendType: ContactMethod,
    selectedSmsIndex: Int?,
    selectedMailIndex: Int?,
    sendSmsDestNoList: List<String>,
    sendMailAddressList: List<String>,
    showButton: ContactDestination,
    isVisibleAppBar: Boolean,
    isVisibleMailText: Boolean,
    isEnableVerifyButton: Boolean,
    onSendTypeSelected: (ContactMethod) -> Unit,
    onSendDestinationSelected: (Int) -> Unit,
    onSendOtpButtonTap: () -> Unit,
    onMailArrowTap: () -> Unit,
    onGetPhoneNoButtonTap: () -> Unit,
    onBackButtonTap: () -> Unit,
) = OtpDestinationScreen(
    modifier = modifier,
    selectedSendType = otpSendType,
    selectedPhoneNo = selectedSmsIndex,
    selectedMailAddress = selectedMailIndex,
    phoneNoList = sendSmsDestNoList,
    mailAddressList = sendMailAddressList,
    destination = showButton,
    isBackButtonVisible = isVisibleAppBar,
    isReadOnly = isVisibleMailText,
    isEnabled = isEnableVerifyButton,
    onSelectSendType = onSendTypeSelected,
    onDestinationItemClick = onSendDestinationSelected,
    onSendOtpButtonClick = onSendOtpButtonTap,
    onRegisterButtonClick = onGetPhoneNoButtonTap,
    onUnavailableOtpAuthClick = onMailArrowTap,
    onBackButtonClick = onBackButtonTap,
)
