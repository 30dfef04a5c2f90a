/*
 * Turns each payment-report screen event into a flow of screen states and sends one-off effects,
 * such as error dialogs and navigation, on the given channel. Multi-step events pass three blocks
 * to flowWithCallbacks: one resets part of the state, one loads data and emits it, and one reacts
 * to the emitted state, usually by sending an effect. Some also pass an onCompletion handler for
 * errors. The year-month keyed paymentDetailsCache is shared between events: LoadScreen clears it,
 * and fetchStatementByMonth reads it before going to the statement repository.
 */
package paymentreport

import androidx.test.espresso.idling.CountingIdlingResource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import app.model.AnalyticsEvent
import app.model.PaymentDetails
import app.model.PaymentHistory
import repository.ChatClient
import repository.EventSink
import repository.ReportDownloader
import repository.SearchIndex
import repository.StatsRepository
import app.auth.state.Resource
import app.auth.state.data
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import app.ext.applySortOrder
import payment.report.logic.*
import payment.report.logic.PaymentReportStateEffectProcessor

/**
 * Holds the repositories and the mutable details cache for the screen, so one instance should
 * serve one screen's event stream, since cached months persist across events until the next
 * LoadScreen.
 */
class PaymentReportStateProcessor(
    val statementRepository: SearchIndex,
    val paymentDetailsCache: MutableMap<String, PaymentDetails> = mutableMapOf(),
    val paymentDetailsRepository: ChatClient,
    val dataLoader: StatsRepository,
    private val analyticsTracker: EventSink,
    val operationHandler: ReportDownloader,
    val idlingResource: CountingIdlingResource
) : PaymentReportStateEffectProcessor {

    /**
     * Builds a new flow per event; nothing runs until the returned flow is collected, including
     * analytics and effect sends.
     */
    override suspend fun process(
        state: PaymentReportState,
        actionFlow: Channel<PaymentReportEffect>,
        event: PaymentReportEvent
    ): Flow<PaymentReportState> {
        return when (event) {
            is PaymentReportEvent.LoadScreen -> flowWithCallbacks(
                {
                    handleLoadScreenStep2Lambda(this@PaymentReportStateProcessor, state, this)
                },
                {
                    // Clears months cached by an earlier load before reloading, so later page
                    // selections do not reuse details from a previous load.
                    paymentDetailsCache.clear()
                    handleLoadScreenStep3Lambda(this@PaymentReportStateProcessor, state, this)
                },
                { newState ->
                    handleLoadScreenStep4Lambda(actionFlow, event, newState)
                },
                onCompletion = { loadScreenErrorHandler(this@PaymentReportStateProcessor, this, it) }
            )

            is PaymentReportEvent.PageSelected -> {
                // With no loaded history there is no menu to index, so the event yields a flow
                // that emits no state and sends no effect.
                val paymentHistory = state.paymentHistory.data
                if (paymentHistory == null) {
                    flow<PaymentReportState> { }
                } else {
                    // An index outside detailMenuList, for example 5 on a three-item list, yields
                    // an empty key instead of throwing.
                    val selectedMonthKey = paymentHistory.detailMenuList
                        .getOrNull(event.menuListIndex)
                        ?.toYearMonth() ?: ""

                    flowWithCallbacks(
                        {
                            // This increment is balanced by the decrement in onCompletion for this
                            // page load.
                            // Details are reset to Empty only for uncached months. A cached month
                            // goes straight to the fetch step, which returns from the cache, so
                            // the screen does not briefly show an empty state.
                            PageSelectedCollector(this@PaymentReportStateProcessor, selectedMonthKey, state)(this)
                        },
                        {
                            // Loads the selected month using the history captured above, not a
                            // later one, so the key and the menu list stay consistent.
                            PageSelectedLoader(this@PaymentReportStateProcessor, paymentHistory, selectedMonthKey, state)(this)
                        },
                        { newState ->
                            PageSelectedViewUpdater(this@PaymentReportStateProcessor, selectedMonthKey, actionFlow, paymentHistory, event)(newState)
                        },
                        onCompletion = { PageSelectedErrorHandler(this@PaymentReportStateProcessor)(this, it) }
                    )
                }
            }

            is PaymentReportEvent.SetFiltering -> {
                // Update filtering rules state
                val newState = state.copy(filteringRules = event.filtering)
                // Only stores the rules; no data is reloaded here.
                flowOf(newState)
            }

            is PaymentReportEvent.SortButtonTapped -> {
                // Reorder payment details based on the sort order
                val currentDetails = state.paymentDetails
                // Each loaded details entry is reordered in place of the old one, so switching
                // order needs no network call.
                val sortedDetails = currentDetails.map { details ->
                    details.applySortOrder(event.selectedSortOrder)
                }

                // The chosen order is stored with the reordered details, so the state records
                // which order the details are in.
                val newState = state.copy(
                    sortOrder = event.selectedSortOrder,
                    paymentDetails = sortedDetails
                )
                flowOf(newState)
            }

            is PaymentReportEvent.Initialize -> {
                // Emits no state; the tap is recorded each time this flow is collected.
                flow<PaymentReportState> {
                    analyticsTracker.acceptStatus(AnalyticsEvent.PAYMENT_DETAIL_PAYMENT_LIST_TAP)
                    // No state change, but side effect tracked
                }
            }

            is PaymentReportEvent.PDFDownloadClick -> flowWithCallbacks(
                {
                    pdfDownloadStep2Lambda(state, this)
                },
                {
                    pdfDownloadStep3Lambda(state, this@PaymentReportStateProcessor, this)
                },
                { newState ->
                    PdfDownloadTapped(actionFlow, event)(newState)
                }
            )

            is PaymentReportEvent.UsageStatementDetailsClick -> flowWithCallbacks(
                {
                    // Resetting the session to Empty first means the third block only sees the
                    // freshly created session, not a stale Success from a previous tap.
                    emit(state.copy(paymentDetailsMainSession = Resource.Empty))
                },
                {
                    // The third block sends the navigation effect on success, carrying monthIndex
                    // as a string, or an error dialog tied to this event on failure.
                    emit(state.copy(paymentDetailsMainSession = statementRepository.createDetailsSession()))
                },
                { newState ->
                    newState.paymentDetailsMainSession.foldResourceAsyncDefault(
                        onSuccess = {
                            actionFlow.send(PaymentReportEffect.UsageStatementDetails(monthIndex = event.monthIndex.toString()))
                        },
                        onFailure = {
                            actionFlow.send(PaymentReportEffect.ShowErrorDialog(appError = it, sourceEvent = event))
                        }
                    )
                }
            )

            is PaymentReportEvent.SendAnalyticsAndOperation -> {
                // Analytics/Operation screen change via effect
                flow<PaymentReportState> {
                    // No page id is named for these clicks in the app, so the effect carries none.
                    val screenId = when (event.clickEvent) {
                        else -> null
                    }
                    // Emits no state; only the effect is sent.
                    actionFlow.send(PaymentReportEffect.SendTrackStateAndOperationInfo(screenId = screenId))
                }
            }
        }
    }

    // Months without detail lines yield no data; cached details are reused before loading.
    internal suspend fun fetchStatementByMonth(
        paymentHistory: PaymentHistory,
        targetYm: String
    ): Resource<PaymentDetails?> {
        // Finds the first menu item for the month. If there is none, or its detailLineExistSign is
        // false or null, the result is Success(null) and neither the cache nor the repository is
        // used.
        paymentHistory.detailMenuList
            .firstOrNull { it.toYearMonth() == targetYm }
            ?.detailLineExistSign.let { exists ->
                if (exists != true) { return Resource.Success(null) }
            }

        // A cached month is returned as Success without a repository call.
        paymentDetailsCache[targetYm]?.let { return Resource.Success(it) }

        // This path does not write the result into the cache.
        return statementRepository.getPaymentDetails(targetYm)
    }
}
