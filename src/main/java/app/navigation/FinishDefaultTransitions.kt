package app.navigation

import android.app.Activity
import android.content.Intent

/**
 * Finishes [activity] with the default slide-out-right transition, in the call form the screens'
 * back keys use.
 */
fun finishActivityWithResultSlideOutRightDefault(activity: Activity, data: Intent? = null) =
    activity.finishActivityWithResultSlideOutRightDefault(data)

/**
 * Finishes [activity] with the default slide-out-bottom transition, in the call form the screens'
 * back keys use.
 */
fun finishActivityWithResultSlideOutBottomDefault(activity: Activity) =
    activity.finishActivityWithResultSlideOutBottomDefault()
