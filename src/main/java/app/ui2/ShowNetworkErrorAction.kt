package app.ui2

import app.theme2.AppColors
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Sets the status bar color and switches to dark status bar icons.
 */
class ShowNetworkErrorAction(private val host: SystemUiController, isOnLoadScreen: Boolean) :
    () -> Unit {

    /**
     * isOnLoadScreen is accepted but never read; the status bar always becomes clear with dark
     * icons.
     */
    override fun invoke() {
        host.setStatusBarColor(
            color = AppColors.transparent,
            darkIcons = true,
        )
    }
}
