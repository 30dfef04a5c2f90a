/*
 * Turns each scan event into a flow of scan states and puts one-shot UI actions, such as errors,
 * URLs and screen changes, onto a caller-owned effect channel. Most events wrap one handler in
 * flowWithCallbacks. QR reading and back press also pass onStart and onEachEmit steps, and
 * PostSqrcAuthEffect handles each state emitted during QR reading. Close and resume only toggle
 * the drawing flag, resume also sends an effect, and both return an empty flow.
 */
package sqrc.scan.logic

import sqrc.scan.logic.ScanEffect
import app.auth.state.EmptyServiceState
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import app.camera.CameraFragment
import app.camera.DrawStyle
import app.model.AppConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import repository.CatalogApi
import repository.OrderSession
import repository.ShareService

class SqrcScanProcessor(
    val sessionGateway: ShareService,
    val sqrcApi: OrderSession,
    val relayClient: CatalogApi,
    val appConfig: AppConfig,
    val stateHolder: CameraFragment,
    val effectFlags: DrawStyle,
    ) : ScanProcessor {

    suspend fun runAuthFlow(
        collector: FlowCollector<ScanState>,
        state: ScanState,
        effectChannel: Channel<ScanEffect>,
        event: ScanEvent.SetupLicense,
    ) {
        stateHolder.expiryNotifier = null
        // The license fetch result either continues into FetchAndCheckLicenseStep, which is given
        // the state collector, or goes to LicenseErrorHandler.
        val result = sessionGateway.fetchLicenseFile()
        val onSuccess = FetchAndCheckLicenseStep(this, collector, state, event, effectChannel)
        val onFailure = LicenseErrorHandler(effectChannel, event)
        result.foldResourceAsyncDefault({ onSuccess.run() }, onFailure::handle)
    }

    override suspend fun process(
        state: ScanState,
        effectChannel: Channel<ScanEffect>,
        event: ScanEvent,
    ): Flow<ScanState> = when (event) {
        is ScanEvent.Initialize -> flowWithCallbacks(
            uploadData = { handleInitialize(this, state, effectChannel, event) }
        )

        is ScanEvent.ScanStarted -> flowWithCallbacks(
            uploadData = { AgreeButtonTappedHandler(effectChannel).handle() }
        )

        is ScanEvent.ScanClosed -> {
            // Only a valid license turns the effect off here. Nothing is emitted, so the state
            // stays unchanged.
            if (state.isRightLicense) {
                effectFlags.isEffectEnabled = false
            }
            emptyFlow()
        }

        is ScanEvent.GlobalLayoutChanged -> flowWithCallbacks(
            uploadData = { handleGlobalLayoutChanged(event, effectChannel) }
        )

        is ScanEvent.SetupLicense -> flowWithCallbacks(
            uploadData = { handleSetupLicense(this, state, effectChannel, event) }
        )

        is ScanEvent.ReadingQRCode -> flowWithCallbacks(
            onStart = { postSqrcAuth(this, state) },
            uploadData = { postSqrcAuthResult(this, state, event) },
            onEachEmit = PostSqrcAuthEffect(effectChannel, this, state, event)::invoke
        )

        is ScanEvent.DenyButtonTapped -> flowWithCallbacks(
            uploadData = { DenyButtonTappedHandler(this@SqrcScanProcessor, effectChannel, event).handle() }
        )

        is ScanEvent.BackPressed -> flowWithCallbacks(
            onStart = { patchCardInfoSetting(this, state) },
            uploadData = { patchCardInfoResult(this, state) },
            onEachEmit = { patchCardInfoSettingResult(it, effectChannel, event) }
        )

        is ScanEvent.ReadQRFailed -> flowWithCallbacks(
            uploadData = { handleReadQRFailed(effectChannel, event) }
        )

        is ScanEvent.ScanResumed -> {
            // Resuming re-enables the effect regardless of the license, and it sends a NoAccount
            // error effect before returning the empty flow.
            effectFlags.isEffectEnabled = true
            effectChannel.send(ScanEffect.ServiceErrorShown(EmptyServiceState.NoAccount, event))
            emptyFlow()
        }
    }
}
