/*
 * Starts navigation.settingsIntent via startActivitySlideInRight on the activity; a null activity
 * leaves invoke without effect.
 */
package mypage.menu

import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity

class OpenSettingsAction( val activity: NetworkErrorActivity?) : () -> Unit {
    override fun invoke() {
        activity?.apply {
            startActivitySlideInRight(this.navigation.settingsIntent())
        }
    }
}
