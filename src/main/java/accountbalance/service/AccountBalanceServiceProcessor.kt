/*
 * Turns each screen event into a flow of new screen states and sends one-off effects through the
 * channel passed in. Most events hand their work to helper coroutines that are built from the
 * current state and, where needed, this processor. ConfirmClicked does its work here: it calls the
 * gateway and picks a concern from the reply. getAccountDataInquiry maps the inquiry's link step,
 * or else its error, to an AccountLinkConcern and wraps the updated state in Either. The states
 * emitted in this class are copies of the state that came in with the event.
 */
package accountbalance.service

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.ServiceStatusFailure
import app.auth.state.containsAny
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import app.model.AccountLinkRelease2
import app.model.ApiErrorCode
import app.model.AuthStep
import app.model.SafetyCategory
import app.model.UsageTimeSpan
import repository.ChatClient
import repository.OrderSession
import app.auth.state.mapNotNull
import arrow.core.Either
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.auth.state.data
import app.auth.state.error

/**
 * The helper coroutines receive this whole processor; in this class, gateway is the only
 * dependency called directly.
 */
internal class AccountBalanceServiceProcessor(
    val gateway: ChatClient,
    val store: OrderSession
) : AccountBalanceServiceStore {
    /**
     * The when is used as a value over the event type, so every event needs a branch. New states
     * leave through the returned flow, and effects leave through effectFlow. Each branch builds on
     * the state as it was when the event arrived.
     */
    override suspend fun process(
        state: AccountBalanceServiceState,
        effectFlow: Channel<AccountBalanceServiceEffect>,
        event: AccountBalanceServiceEvent
    ): Flow<AccountBalanceServiceState> = when (event) {
        AccountBalanceServiceEvent.ScreenShown -> {
            // The loader runs with the flow collector as its receiver, and each state it emits is
            // passed to GetAccountBalanceDataCoroutine together with the event.
            flowWithCallbacks(
                uploadData = { with(AccountDataCoroutine(state, this@AccountBalanceServiceProcessor)) { this@flowWithCallbacks.invoke() } },
                onEachEmit = GetAccountBalanceDataCoroutine(state, effectFlow, event)
            )
        }

        AccountBalanceServiceEvent.RetryClicked -> {
            // Retry uses the Reload helper pair, not the pair used for the first load.
            flowWithCallbacks(
                uploadData = { ReloadAccountBalanceServiceCoroutine(state, this@AccountBalanceServiceProcessor)(this) },
                onEachEmit = ReloadAccountBalanceCollectCoroutine(state, effectFlow, event)
            )
        }

        AccountBalanceServiceEvent.ConfirmClicked -> {
            // onStart runs UpdateAccountLinkCoroutine before the gateway call. On failure, the
            // failed state is emitted first and then an error dialog is sent that carries this
            // event.
            flowWithCallbacks(
                onStart = { UpdateAccountLinkCoroutine(state)(this) },
                uploadData = {
                    gateway.updateAccountLink().foldResourceAsyncDefault(
                        onSuccess = { accountRelease: AccountLinkRelease2? ->
                            val concern = when (accountRelease?.accountLinkClass) {
                                // Only a Timeout link class gives a concern. A null release or any
                                // other class leaves concern null.
                                AuthStep.Timeout -> {
                                    AccountLinkConcern.Unregistered
                                }
                                else -> null
                            }
                            when (concern) {
                                // With no concern, only the success state goes out and no effects
                                // are sent.
                                null -> emit(state.copy(updateAccountLinkState = Resource.Success2(accountRelease)))
                                else -> {
                                    // The state that carries the concern is emitted before any
                                    // effect is sent. Channel.send can suspend, so the flow waits
                                    // until each effect is accepted.
                                    emit(state.copy(
                                        updateAccountLinkState = Resource.Success2(accountRelease),
                                        accountBalanceServiceType = concern
                                    ))
                                    effectFlow.send(AccountBalanceServiceEffect.SendTrackStateAndOperationInfo(
                                        analyticsState = SafetyCategory.Page115227291
                                    ))
                                    // NoOp is sent after the tracking effect.
                                    effectFlow.send(AccountBalanceServiceEffect.NoOp)
                                }
                            }
                        },
                        onFailure = {
                            emit(state.copy(
                                updateAccountLinkState = Resource.Failure(it),
                            ))
                            effectFlow.send(AccountBalanceServiceEffect.ShowErrorDialog(it, event))
                        }
                    )
                }
            )
        }

        // Back from a screen opened as a modal: the account data is loaded again.
        AccountBalanceServiceEvent.DismissClicked -> {
            // This is the same helper pair as ScreenShown, so it repeats the first load.
            flowWithCallbacks(
                uploadData = { with(AccountDataCoroutine(state, this@AccountBalanceServiceProcessor)) { this@flowWithCallbacks.invoke() } },
                onEachEmit = GetAccountBalanceDataCoroutine(state, effectFlow, event)
            )
        }

        AccountBalanceServiceEvent.ScreenPaused -> {
            flow {
                // LeaveScreenCoroutine gets only the processor and not the event's state.
                LeaveScreenCoroutine(this@AccountBalanceServiceProcessor)(this)
            }
        }

        is AccountBalanceServiceEvent.CancelClicked -> {
            flow {
                // CancelClicked is matched with is, but the helper gets only the state, so nothing
                // carried by the event is used here.
                with(ConcernedNoticeCoroutine(state)) { this@flow.invoke() }
            }
        }
    }

    // A found concern stops the flow; no concern or Ineligible lets it continue.
    suspend fun getAccountDataInquiry(state: AccountBalanceServiceState): Either<AccountBalanceServiceState, AccountBalanceServiceState> {
        // The whole resource is kept because its data drives the first checks and its error drives
        // the last ones.
        val inquiryResource = gateway.getAccountDataInquiry(UsageTimeSpan.GENERALLY).mapNotNull()
        val inquiry = inquiryResource.data
        // The link class takes priority. The error is read only when the class is null or is not
        // one of the six steps handled here.
        val judgeType = when (val accountLinkClass = inquiry?.accountLinkClass) {
            // Intro and Timeout both map to Unregistered.
            AuthStep.Intro -> AccountLinkConcern.Unregistered
            AuthStep.Timeout -> AccountLinkConcern.Unregistered
            AuthStep.Verify -> AccountLinkConcern.Registered

            else -> {
                when (accountLinkClass) {
                    AuthStep.Complete -> {
                        AccountLinkConcern.Active
                    }

                    AuthStep.Failure -> {
                        // A missing URL still produces this concern, with an empty url.
                        AccountLinkConcern.NeedUserOperationConcern(inquiry?.userOperationWebPageUrl ?: "")
                    }

                    AuthStep.Cancel -> {
                        AccountLinkConcern.Unavailable
                    }

                    else -> {
                        // For example, NoNetwork maps to Deferred and becomes Left, while
                        // RequestLimited maps to Ineligible and becomes Right.
                        when (val error = inquiryResource.error) {
                            is ServiceStatusFailure.NotLinked -> AccountLinkConcern.Unregistered
                            is ServiceStatusFailure.AutoCancelProvidable -> AccountLinkConcern.Unavailable
                            is ServiceStatusFailure.AuthorizationRequired -> AccountLinkConcern.Unavailable
                            is ServiceError.NoData, is ServiceError.NoNetwork, is ServiceStatusFailure.RequestTimeout -> AccountLinkConcern.Deferred
                            is ServiceStatusFailure.RequestLimited -> AccountLinkConcern.Ineligible

                            is ServiceStatusFailure.AccountInquiryServiceError,
                            is ServiceStatusFailure.InternalServerError,
                            is ServiceStatusFailure.NotEligible,
                            is ServiceStatusFailure.AutoCancelNotProvidable,
                            is ServiceError.Abnormal -> {
                                AccountLinkConcern.NotApplicableConcernError(error)
                            }

                            is ServiceError.ApiError -> {
                                // Only these three codes become NotApplicableConcernError. Other
                                // ApiError codes, and any error not listed above, give null.
                                if (error.errorType.containsAny(
                                        ApiErrorCode.API_CLOSED,
                                        ApiErrorCode.INVALID_PARAMETERS,
                                        ApiErrorCode.UNEXPECTED
                                    )) {
                                    AccountLinkConcern.NotApplicableConcernError(error)
                                } else {
                                    null
                                }
                            }

                            else -> null
                        }
                    }
                }
            }
        }

        // Every branch stores inquiryResource. For example, Complete gives Active, which is
        // returned as Left with Active as the type.
        return when (judgeType) {
            AccountLinkConcern.Ineligible -> Either.Right(state.copy(
                accountDataInquiry = inquiryResource,
                accountBalanceServiceType = judgeType))

            // A null concern clears any type left in the state from earlier.
            null -> Either.Right(state.copy(
                accountDataInquiry = inquiryResource,
                accountBalanceServiceType = null
            ))
            else -> Either.Left(state.copy(
                accountDataInquiry = inquiryResource,
                accountBalanceServiceType = judgeType))
        }
    }
}
