package app.navigation

import android.app.Activity

/**
 * Finishes [activity] without a transition, in the call form the card-info auth screens use (the
 * result is set before).
 */
fun finishActivityWithResultNoAnimDefault(activity: Activity) =
    activity.finishActivityWithResultNoAnimDefault()
