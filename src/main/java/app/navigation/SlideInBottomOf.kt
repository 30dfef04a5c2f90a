package app.navigation

import android.app.Activity
import android.content.Intent

/** [Activity.startActivitySlideInBottom] with the activity as first argument. */
fun startActivitySlideInBottom(activity: Activity, intent: Intent) = activity.startActivitySlideInBottom(intent)
