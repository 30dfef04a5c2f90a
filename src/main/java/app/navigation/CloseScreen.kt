package app.navigation

import android.app.Activity

/**
 * Closes the screen, sliding it out to the right.
 */
fun Activity.closeScreen() = finishActivityWithResultSlideOutRightDefault()
