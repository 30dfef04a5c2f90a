package app.navigation

import android.app.Activity
import app.auth.state.WebDestination
import app.ui2.NetworkErrorActivity

/**
 * Moves of the menu screens: to a web [destination] (opened as the app opens web pages) and back.
 */
object ActivityTransitions {
    fun navigate(activity: NetworkErrorActivity, destination: WebDestination) {
        activity.openWebUrl(destination)
    }

    fun goBack(activity: Activity) = activity.finishActivityWithResultSlideOutRightDefault()
}
