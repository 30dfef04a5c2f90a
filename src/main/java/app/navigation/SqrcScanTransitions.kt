package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Finishes [activity] with the slide-out-bottom transition, in call form (the SQRC scan's error dialog). */
fun finishActivityWithResultSlideOutBottom(activity: Activity) = activity.finishActivityWithResultSlideOutBottom()

/** Starts [intent] for a result through [launcher] from [activity], sliding in from the right. */
fun launchForResultSlideInRight(activity: Activity, intent: Intent, launcher: ActivityResultLauncher<Intent>) =
    activity.launchForResultSlideInRight(intent, launcher)

/** Finishes without a result (unless [resultCode] is given), sliding the screen out to the right. */
fun Activity.finishActivitySlideOutRight(resultCode: Int? = null) {
    finishActivityWithResultSlideOutRight(resultCode)
}

/** [hasCamera] in receiver form. */
fun Context.hasCamera(): Boolean = hasCamera(this)
