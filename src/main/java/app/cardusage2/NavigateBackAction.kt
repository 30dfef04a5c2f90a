/*
 * Invokes the slide-out-to-bottom finish helper on the held NetworkErrorActivity; when that
 * activity is null the call is skipped and invoking has no effect.
 */
package app.cardusage2

import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.ui2.NetworkErrorActivity
import kotlin.jvm.internal.Lambda

/**
 * Action that closes the current screen.
 */
class NavigateBackAction(private val navigator: NetworkErrorActivity?) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        navigator?.finishActivityWithResultSlideOutBottomDefault()
    }
}
