package app.area

import androidx.compose.runtime.Composable
import app.fendenia.mvi.FendeNiaEffect
import app.fendenia.mvi.FendeNiaEvent
import app.fendenia.mvi.FendeNiaViewModelApi
import app.model.AppServiceData
import ui.core.AuthStoreEvent

/**
 * The lost-or-stolen activity's content: the online screen.
 */
object AreaComposables {
    val composableContent: @Composable () -> Unit = { FendeNiaOnlineScreen() }
}

/**
 * The store's effects, under the name the screen reads.
 */
val FendeNiaViewModelApi.effects
    get() = effects()

/**
 * Hands a screen event to the store; the screen only sends its own [FendeNiaEvent]s.
 */
fun FendeNiaViewModelApi.sendEvent(event: AuthStoreEvent) = sendEvent(event as FendeNiaEvent)

/**
 * The tracked screen of the effect.
 */
val FendeNiaEffect.SendTrackStateAndOperationInfo.info
    get() = screenId

/**
 * The account type is the login's payment frame.
 */
val AppServiceData.accountType
    get() = frameNo
