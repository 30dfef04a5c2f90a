package app.navigation

import android.app.Activity

/**
 * Closes the Activity the way the back key does for a screen opened from the bottom.
 */
fun Activity.finishFromBack() = finishActivityWithResultSlideOutBottomDefault()
