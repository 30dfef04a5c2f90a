/*
 * Suspending adapter that widens the Int delay to Long and forwards all four values to
 * requestFirstShowKeyboardWithDelay; it must be called from a coroutine.
 */
package dorlerix.passcode

import androidx.compose.ui.platform.v1_2
import app.navigation.requestFirstShowKeyboardWithDelay
import ui.insets.m_2
import s0.r_2

suspend fun passcodeAuthSuspendAction(
    delayTime: Int,
    authParams: m_2.b_2,
    uiContext: v1_2,
    activity: r_2
) {
    requestFirstShowKeyboardWithDelay(delayTime.toLong(), authParams, uiContext, activity)
}
