/*
 * Resolves the dynamic link carried by the current activity's intent and turns the outcome into
 * navigation while a loading screen is shown. On ON_CREATE the screen asks Firebase for the link
 * and sends either the destination or the error to the view model as an event. The view model
 * answers with actions, which are collected here and each mapped to a start, finish or navigate
 * call on the activity. The online flag is read before the lifecycle hook so it travels with the
 * success event.
 */
package app.dynamiclink

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import app.auth.state.ServiceError
import app.dynamiclinkhelper.DynamicLinkTaskListener
import app.model.DisplayPage
import app.navigation.finishActivityWithResultNoAnimDefault
import app.navigation.startActivityNoAnimAndFinish
import app.navigation.startInitialScreen
import app.state.StateMapper
import app.ui.LifecycleEventEffect
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui2.BaseActivity
import app.util.asErrorResult
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import dynamiclink.receive.ReceiveDynamicLinkAction
import dynamiclink.receive.ReceiveDynamicLinkEvent
import dynamiclink.receive.ReceiveDynamicLinkViewModelLocals
import loadingview.LoadingScreen

@Composable
fun DynamicLinkScreen() {
    // May be null; every later use of the activity checks for that, and a null activity turns link
    // receipt into an error event.
    val activity = getActivity()
    val viewModel = ReceiveDynamicLinkViewModelLocals.viewModelFactoryLocal.current()
    val mviState = StateMapper.map(viewModel.state.collectAsState())
    val dispatch = { event: ReceiveDynamicLinkEvent -> viewModel.sendEvent(event) }
    val actions = viewModel.effects()

    // Falls back to false when there is no activity or no view model on it.
    val isActivityOnTimeoutLiveData = activity?.viewModel?.appLaunchRepository?.isOnline() ?: false

    LifecycleEventEffect(onEvent = { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                val onSuccess: (DisplayPage) -> Unit =
                    { dynamicLinkDestination ->
                        dispatch(ReceiveDynamicLinkEvent.OnReceiveDynamicLink(dynamicLinkDestination, isActivityOnTimeoutLiveData))
                    }
                val onFailure: (ServiceError) -> Unit =
                    { appError ->
                        dispatch(ReceiveDynamicLinkEvent.OnReceiveError(appError))
                    }
                if (activity == null) {
                    onFailure(NullPointerException("DynamicLinkHelper#receiveDynamicLink: Activity is null").asErrorResult())
                } else {
                    // The listeners are tied to the activity, so the Task API drops them once the
                    // activity stops.
                    Firebase.dynamicLinks.getDynamicLink(activity.intent)
                        .addOnSuccessListener(activity, DynamicLinkTaskListener(onSuccess, 0))
                        .addOnFailureListener(activity, DynamicLinkTaskListener(onFailure, 1))
                }
            }
            else -> { /* nothing */
            }
        }
    })

    actions.collectInLaunchedEffect {
        when (it) {
            is ReceiveDynamicLinkAction.Logout2 -> {
                if (activity != null) activity.startInitialScreen()
            }
            is ReceiveDynamicLinkAction.Finish -> {
                if (activity != null) activity.finishActivityWithResultNoAnimDefault()
            }
            is ReceiveDynamicLinkAction.NavigateToHomeScreen -> {
                if (activity != null) startActivityNoAnimAndFinish(activity, activity.navigation.displayPageIntent(it.dynamicLinkDestination))
            }
        }
    }

    LoadingScreen(true)
}
