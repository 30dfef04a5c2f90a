/*
 * A stateless singleton: the transition's requestCode is passed to
 * finishActivityWithResultSlideOutRight, which ends the activity with a slide out to the right.
 */
package app.cardinfo.otp

import android.app.Activity
import app.navigation.ScreenTransition
import app.navigation.finishActivityWithResultSlideOutRight

/**
 * Ends a modal screen with a [ScreenTransition] as its result, so the screens below it can react
 * (CLOSE_MODAL_ALL closes them all).
 */
object ResultNavigator {
    fun finishWithResult(transition: ScreenTransition, activity: Activity) {
        activity.finishActivityWithResultSlideOutRight(transition.requestCode)
    }
}
