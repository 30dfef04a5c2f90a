/*
 * Turns each OTP destination event into a flow of new states and, where needed, one-off effects on
 * the shared channel. LoadScreen fetches destinations from the repository, splits them into phone
 * and mail lists and preselects what it can. The two selection events only copy the state. The
 * send tap reads the stored type and index and sends StartNextScreen with that entry's sendClass.
 * Selections must follow a load, because their indices point into the lists the load fills.
 */
package app.otp

import app.auth.state.Resource
import app.auth.state.data
import app.auth.state.flowWithCallbacks
import app.model.ContactMethod
import app.model.OtpSendDestInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import repository.MediaLibrary
import testing.ScreenIdlingResource

class OTPDestinationProcessorImpl constructor(
    private val userInfoRepository: MediaLibrary,
    private val otpDestinationScreenIdlingResource: ScreenIdlingResource
) :
    OTPDestinationProcessor {
    /**
     * Each branch returns a Flow: the selection branches emit exactly one state, while the send
     * branch emits none and acts only through the effects channel.
     */
    override suspend fun process(
        state: OTPDestinationState,
        effects: Channel<OTPDestinationEffect>,
        event: OTPDestinationEvent,
    ) = when (event) {
        is OTPDestinationEvent.LoadScreen -> flowWithCallbacks(
            onStart = {
                otpDestinationScreenIdlingResource.markBusy()
                emit(state.copy(userInfo = Resource.Empty))
            },
            onNext = {
                val sendDestinationInfo = userInfoRepository.getOtpSendDestinationInfoList()
                val data: List<OtpSendDestInfo> =
                    sendDestinationInfo.data?.otpSendDestList ?: emptyList()
                val mobileNoList = data.filter {
                    // An entry counts as a phone destination when its number is neither null nor
                    // empty; an entry with both a phone and a mail lands in both lists.
                    it.sendPhoneNo.isNullOrEmpty().not()
                }
                val mailAddressList = data.filter {
                    it.sendMail.isNullOrEmpty().not()
                }
                // When only one kind of destination exists, that send type is preselected
                emit(
                    state.copy(
                        userInfo = sendDestinationInfo,
                        mobileNoList = mobileNoList,
                        mailAddressList = mailAddressList,
                        selectedOTPSendType = if (mobileNoList.isEmpty()) {
                            // Checked first, so when both lists are empty (for example a failed
                            // fetch with null data) the type still becomes MAIL. Example: two
                            // phone entries and no mail give SMS.
                            ContactMethod.MAIL
                        } else if (mailAddressList.isEmpty()) {
                            ContactMethod.SMS
                        } else {
                            ContactMethod.NO_SELECTED
                        },
                        selectedSendSMSIndex = if (mobileNoList.size == 1) {
                            // A single phone entry is preselected at index 0 so the send tap can
                            // proceed at once; two or more leave it null until the user picks one.
                            0
                        } else {
                            null
                        },
                        selectedSendMailIndex = if (mailAddressList.size == 1) {
                            0
                        } else {
                            null
                        },
                    )
                )
            },
            onComplete = { lastState ->
                if (lastState.userInfo is Resource.Failure) {
                    // Only a failed fetch raises a dialog, and it records LoadScreen as the source
                    // event.
                    effects.send(
                        OTPDestinationEffect.ShowDialog(
                            appError = lastState.userInfo.error,
                            sourceEvent = OTPDestinationEvent.LoadScreen
                        )
                    )
                }
            },
            onError = {
                otpDestinationScreenIdlingResource.markIdle()
            },
        )

        is OTPDestinationEvent.OnSendDestinationSelected -> {
            // The index is stored under whichever send type is current; with NO_SELECTED the state
            // is copied unchanged and the index is dropped. Nothing checks the index here, so it
            // must lie within the matching list for the later get to succeed.
            val newState: OTPDestinationState = when (state.selectedOTPSendType) {
                ContactMethod.MAIL -> {
                    state.copy(
                        selectedSendMailIndex = event.selectedSendDestinationIndex
                    )
                }

                ContactMethod.SMS -> {
                    state.copy(
                        selectedSendSMSIndex = event.selectedSendDestinationIndex
                    )
                }

                else -> state.copy()
            }
            flowOf(newState)
        }

        is OTPDestinationEvent.OnSendTypeSelected -> {
            // Changing type keeps both stored indices, so switching back restores the earlier
            // pick.
            flowOf(
                state.copy(
                    selectedOTPSendType = event.selectedStpSendType
                )
            )
        }

        is OTPDestinationEvent.SendOtpButtonTap -> {
            // A null index for the selected type, or NO_SELECTED, sends nothing, so the tap has no
            // effect at all.
            flow<OTPDestinationState> {
                when (state.selectedOTPSendType) {
                    ContactMethod.MAIL -> {
                        val selectedMailIndex = state.selectedSendMailIndex
                        // Example: one mail entry after load gives index 0, so the tap sends
                        // StartNextScreen with that entry's sendClass.
                        selectedMailIndex?.let {
                            val otpSendDestClass =
                                state.mailAddressList.get(selectedMailIndex).sendClass
                            effects.send(
                                OTPDestinationEffect.StartNextScreen(
                                    otpSendDestClass = otpSendDestClass
                                )
                            )
                        }
                    }

                    ContactMethod.SMS -> {
                        val selectedSmsIndex = state.selectedSendSMSIndex
                        selectedSmsIndex?.let {
                            val otpSendDestClass =
                                state.mobileNoList.get(selectedSmsIndex).sendClass
                            effects.send(
                                OTPDestinationEffect.StartNextScreen(
                                    otpSendDestClass = otpSendDestClass
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
