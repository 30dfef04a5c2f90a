package app.navigation

import android.app.Activity

/**
 * Finishes [activity] with the slide-out-right transition, in the call form the screens' back
 * keys use.
 */
fun finishActivityWithResultSlideOutRight(activity: Activity) = activity.finishActivityWithResultSlideOutRight()
