/*
 * Maps each card info event to a flow of new screen states, each built by copying the state passed
 * in. Back toggles the basic card info. Hiding it clears the card data. Showing it logs an
 * analytics status, fetches the auth method and counts the fetch in an idling resource. Failures
 * of the fetches are sent to the effect channel as navigation or error dialog effects rather than
 * emitted as states. Refresh marks the CMS badge as read through loadCardInfo, which also saves
 * the updated login data to the order session.
 */
package app.cardinfo.state

import api.hasApi
import app.auth.state.CardInfoInquiryError
import app.auth.state.Resource
import app.model.ServiceMenuType
import app.auth.state.flowWithCallbacks
import outcome.Outcome
import repository.BillingGateway
import repository.CatalogApi
import repository.EventSink
import repository.OrderSession
import repository.StatsRepository
import androidx.test.espresso.idling.CountingIdlingResource
import app.model.AnalyticsEvent
import app.model.NoticeBadge
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Every field is a read-only val, and each branch works only from the currentState argument, so a
 * change made to the screen state between reduce and collection is not seen by the emitted states.
 */
internal class CardInfoProcessor2(
    private val orderSession: OrderSession,
    private val catalogApi: CatalogApi,
    private val statsRepository: StatsRepository,
    private val billingGateway: BillingGateway,
    private val eventSink: EventSink,
    private val cardInfoScreenShowCardBasicInfoIdlingResource: CountingIdlingResource,
) : CardInfoProcessor {

    override suspend fun reduce(
        currentState: CardInfoState,
        effectBus: Channel<CardInfoEffect>,
        event: CardInfoEvent,
    ): Flow<CardInfoState> {
        // The when has no else branch, so any new event type needs its own branch here for this to
        // compile. CardBenefitTapped stores the fetched one-time token in state.
        // TapClassMembersSelectionArea first shows Loading for the auth method, then the fetched
        // result. Refresh replaces loginAuth with the session's current quote before loadCardInfo
        // and emits the resulting state whether the outcome is Success or Failure.
        return when (event) {
            is CardInfoEvent.Back -> {
                // When the info is showing, Back hides it and resets both cardInfo and
                // cardInquiryAuthMethod to Success(null), so no earlier data remains when it is
                // shown again.
                if (currentState.isCardBasicInfoVisible) {
                    flowOf(
                        currentState.copy(
                            isCardBasicInfoVisible = false,
                            cardInfo = Resource.Success(null),
                            cardInquiryAuthMethod = Resource.Success(null),
                        )
                    )
                } else {
                    // The status is sent as soon as reduce is called, not when the returned flow
                    // is collected.
                    eventSink.acceptStatus(AnalyticsEvent.HOME_C_CARD_INFO_NUMBER)
                    // The onStart increment and the onCompletion decrement must stay paired;
                    // otherwise Espresso keeps treating the screen as busy, or stops waiting while
                    // the auth method fetch is still pending.
                    flowWithCallbacks(
                        onStart = {
                            cardInfoScreenShowCardBasicInfoIdlingResource.increment()
                        },
                        block = {
                            emit(
                                currentState.copy(
                                    isCardBasicInfoVisible = true,
                                    cardInquiryAuthMethod = catalogApi.getAuthMethod(),
                                )
                            )
                        },
                        onError = { appError ->
                            // An auth that still has to be set up or needs the OTP navigates,
                            // carrying whether the security QR code service is offered; other
                            // errors show a dialog.
                            effectBus.send(
                                if (appError is CardInfoInquiryError.AuthMethodSettingRequired || appError is CardInfoInquiryError.AdditionalAuthRequired) {
                                    // A null loginAuth, appServiceData or service list reaches
                                    // hasApi as an empty list.
                                    CardInfoEffect.Navigation(
                                        appError,
                                        hasApi(currentState.loginAuth?.appServiceData?.offerServiceIdList.orEmpty(), ServiceMenuType.API_SPAP_SECURITY_QRCODE),
                                    )
                                } else {
                                    CardInfoEffect.ShowErrorDialog(
                                        appError = appError,
                                        sourceEvent = event,
                                    )
                                }
                            )
                        },
                        onCompletion = {
                            cardInfoScreenShowCardBasicInfoIdlingResource.decrement()
                        },
                    )
                }
            }

            is CardInfoEvent.Refresh -> flowWithCallbacks(
                block = {
                    val result = loadCardInfo(currentState.copy(loginAuth = orderSession.getCurrentQuote()))
                    when (result) {
                        is Outcome.Failure -> emit(result.state)
                        is Outcome.Success -> emit(result.state)
                    }
                },
            )

            is CardInfoEvent.InitializeWithCardInfo -> {
                // Shows the basic info straight from the card info carried by the event, with no
                // fetch, and leaves cardInquiryAuthMethod unchanged.
                val initialState = currentState.copy(
                    isCardBasicInfoVisible = true,
                    cardInfo = Resource.Success(event.cardInfo),
                )

                // A single-value flow, so this path sends no effects and has no error handling.
                flowOf(initialState)
            }
            is CardInfoEvent.CardBenefitTapped -> flowWithCallbacks(
                block = {
                    val result = statsRepository.getExternalSiteOnetimeToken()
                    emit(
                        currentState.copy(
                            externalSiteOnetimeToken = result,
                        )
                    )
                },
                onError = { appError ->
                    effectBus.send(
                        CardInfoEffect.ShowErrorDialog(
                            appError = appError,
                            sourceEvent = event,
                        )
                    )
                },
            )

            is CardInfoEvent.TapClassMembersSelectionArea -> flowWithCallbacks(
                onStart = {
                    emit(
                        currentState.copy(
                            cardInquiryAuthMethod = Resource.Loading,
                        )
                    )
                },
                block = {
                    emit(
                        currentState.copy(
                            cardInquiryAuthMethod = catalogApi.getAuthMethod(),
                        )
                    )
                },
                onError = { appError ->
                    effectBus.send(
                        CardInfoEffect.ShowErrorDialog(
                            appError = appError,
                            sourceEvent = event,
                        )
                    )
                },
            )
            is CardInfoEvent.AnyCellTapped -> {
                // The flow emits no state, so collecting it leaves the screen state unchanged.
                // Because flow {} is cold, the status is sent only when the flow is collected.
                flow<CardInfoState> {
                    // The event's own type is passed directly as the analytics status.
                    eventSink.acceptStatus(event.type)
                }
            }
        }
    }

    /**
     * Updates the CMS badge read information, then builds an Outcome from the result. Success
     * carries login data saved with cmsBadgeDisplaySign set to false. Failure carries the badge
     * result in readInfo.
     */
    internal suspend fun loadCardInfo(
        state: CardInfoState,
    ): Outcome<CardInfoState> {
        // CMSバッジを取得する
        val badgeResult = billingGateway.updateReadInformation(NoticeBadge.CMS_BADGE)

        // Both conditions must hold. A Success badge result with null loginAuth still leads to
        // Failure, with readInfo holding that Success result.
        return if (badgeResult is Resource.Success && state.loginAuth != null) {
            // CMSバッジの表示フラグを下ろしたログイン情報を保存する
            val loginAuth = state.loginAuth.copy(
                appServiceData = state.loginAuth.appServiceData.copy(
                    cmsBadgeDisplaySign = false,
                )
            )
            // The state takes the value that replaceQuote returns rather than the local copy.
            val savedLoginAuth = orderSession.replaceQuote(loginAuth)

            Outcome.Success(
                state.copy(
                    loginAuth = savedLoginAuth,
                )
            )
        } else {
            // readInfo is set only on this path; on the Success path it keeps its previous value.
            Outcome.Failure(
                state.copy(
                    readInfo = badgeResult,
                )
            )
        }
    }
}
