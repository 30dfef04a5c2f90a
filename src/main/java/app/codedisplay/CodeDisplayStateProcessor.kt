/*
 * Turns each screen event into a flow of new screen states and sends side effects, such as
 * tracking codes and error dialogs, on a separate effect channel. Four of the five event kinds go
 * through flowWithCallbacks, which takes start, data, per-emit and completion hooks. The
 * error-screen state is built inline. sendEffect is the shared way to push a tracking code onto
 * the channel, so states and effects reach the screen by two paths.
 */
package app.codedisplay

import android.content.Context
import app.auth.state.BarcodeServiceStatus
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.ServiceStatusApi
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import androidx.test.espresso.idling.CountingIdlingResource
import app.model.ApiErrorCode
import app.model.DorleRixNumberIssuanceStatus
import app.model.ServiceCode
import repository.InventoryService
import repository.OrderSession
import app.util.CommonUtils
import jp.co.jaldevik.my.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CodeDisplayStateProcessor(
    private val context: Context,
    internal val codeRepository: OrderSession,
    internal val paymentRepository: InventoryService,
    internal val navigator: ElapsedClock,
    internal val dispatcher: ServiceStatusApi,
    internal val idlingResource: CountingIdlingResource,
) : CodeDisplayProcessor {
    /**
     * The when covers each event kind. For Dismissed, a successful issuerStatus sends a tracking
     * code, while a failure sends an error dialog that carries the triggering event. Its
     * completion hook decrements idlingResource.
     */
    override suspend fun process(
        state: CodeDisplayState,
        effectChannel: Channel<CodeDisplayEffect>,
        event: CodeDisplayEvent
    ): Flow<CodeDisplayState> = when (event) {
        is CodeDisplayEvent.Initialized ->
            flowWithCallbacks(
                onStart = { handleLoadScreenFlow(this@CodeDisplayStateProcessor, state) },
                uploadData = { handleLoadScreenFetchFlow(this@CodeDisplayStateProcessor, state) },
                onEachEmit = { state -> loadScreenContinuation(state, this@CodeDisplayStateProcessor, effectChannel, event) },
                onCompletion = { loadScreenErrorHandler(this@CodeDisplayStateProcessor, this, it) })

        is CodeDisplayEvent.Dismissed ->
            flowWithCallbacks(
                onStart = { reloadButtonUpdate(this@CodeDisplayStateProcessor, state, this) },
                uploadData = { reloadButtonLoader(this@CodeDisplayStateProcessor, state, this) },
                onEachEmit = { state ->
                    state.issuerStatus.foldResourceAsyncDefault(
                        onSuccess = {
                            sendEffect(
                                effectChannel,
                                ServiceCode.ServiceCode115227321
                            )
                        },
                        onFailure = { error -> effectChannel.send(CodeDisplayEffect.ShowErrorDialog(error, event)) }
                    )
                },
                onCompletion = { idlingResource.decrement() })

        is CodeDisplayEvent.OnTick -> flowWithCallbacks(
            uploadData = { onTickTimerUpdate(state, this@CodeDisplayStateProcessor, event, this) },
            onEachEmit = { state -> onTickStateForwarder(state, effectChannel) })

        is CodeDisplayEvent.Resumed -> flowWithCallbacks(
            uploadData = { pauseScreenUpdate(state, this) },
            onEachEmit = { state -> pauseScreenNoOp(state) })

        is CodeDisplayEvent.ShowErrorScreen -> flow {
            // Waits 100 ms before building the error state, so the emission comes no sooner than
            // that after collection starts.
            delay(100)
            // The quote, QR info and barcode info are re-read from the repository and dispatcher
            // rather than kept from the incoming state.
            val loginAuth = codeRepository.getCurrentQuote()
            // Forces issuance to a failure that holds the event's error, whatever status the
            // incoming state had.
            val issuerStatus = Resource.Failure<DorleRixNumberIssuanceStatus>(event.appError)
            val qrcodeInfo = dispatcher.fetchByCode(codeHeightPx())
            val barcodeInfo = dispatcher.fetchByRange(codeDisplaySize())
            // Remaining time is zeroed, and the emitted state also sets handlesOnTick to false.
            val barcodeRemainingTime = 0L
            // Maps the error to the dialog content. A generation limit gives a title and a
            // message. Maintenance, or an API error of type API_CLOSED, gives the maintenance
            // title. LOGIN_METHOD_RESET or SESSION_EXPIRED gives null. Anything else gives the
            // generic generation-error title. For example, an ApiError with SESSION_EXPIRED gives
            // a null errorUiInfo and sends no tracking effect.
            val errorUiInfo = when (val appError = event.appError) {
                is BarcodeServiceStatus.BarcodeGenerationLimit -> {
                    sendEffect(effectChannel, ServiceCode.ServiceCode115227324)
                    ErrorUiInfo(
                        title = context.getString(R.string.dorlerixCodeLimitedErrorTitle),
                        message = context.getString(R.string.dorlerixCodeLimitedErrorMessage)
                    )
                }

                is BarcodeServiceStatus.MaintenanceError -> {
                    sendEffect(effectChannel, ServiceCode.ServiceCode115227323)
                    ErrorUiInfo(
                        title = context.getString(R.string.dorlerixMaintenanceErrorTitle)
                    )
                }

                is ServiceError.ApiError -> {
                    // API_CLOSED is checked first, so an error that matches it and also a session
                    // code takes the maintenance branch.
                    if (CommonUtils.isErrorOfType(appError, ApiErrorCode.API_CLOSED)) {
                        sendEffect(effectChannel, ServiceCode.ServiceCode115227323)
                        ErrorUiInfo(
                            title = context.getString(R.string.dorlerixMaintenanceErrorTitle)
                        )
                    } else if (CommonUtils.isErrorOfType(
                            appError,
                            ApiErrorCode.LOGIN_METHOD_RESET,
                            ApiErrorCode.SESSION_EXPIRED
                        )
                    ) {
                        // This is the only branch that sends no tracking effect and leaves
                        // errorUiInfo null.
                        null
                    } else {
                        sendEffect(
                            effectChannel,
                            ServiceCode.ServiceCode115227322
                        )
                        ErrorUiInfo(
                            title = context.getString(R.string.dorlerixCodeGenerateErrorTitle)
                        )
                    }
                }


                else -> {
                    sendEffect(effectChannel, ServiceCode.ServiceCode115227322)
                    ErrorUiInfo(
                        title = context.getString(R.string.dorlerixCodeGenerateErrorTitle)
                    )
                }
            }
            // Emits exactly one state, and then the flow completes.
            emit(
                state.copy(
                    loginAuth = loginAuth,
                    issuerStatus = issuerStatus,
                    qrcodeInfo = qrcodeInfo,
                    barcodeInfo = barcodeInfo,
                    barcodeRemainingTime = barcodeRemainingTime,
                    handlesOnTick = false,
                    errorUiInfo = errorUiInfo
                )
            )
        }
    }

    /**
     * Channel.send suspends until the effect is received or buffered, so callers in a flow wait
     * here before going on to build or emit the state.
     */
    internal suspend fun sendEffect(
        effectChannel: Channel<CodeDisplayEffect>,
        serviceCode: ServiceCode
    ) {
        effectChannel.send(CodeDisplayEffect.SendTrackStateAndOperationInfo(serviceCode))
    }
}
