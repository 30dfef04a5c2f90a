/*
 * Starts navigation.privacyPolicyIntent with startActivitySlideInRight; when the activity is null,
 * invoke does nothing.
 */
package mypage.menu

import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity

class OpenPrivacyAction( val activity: NetworkErrorActivity?) : () -> Unit {
    override fun invoke() {
        activity?.apply {
            startActivitySlideInRight(navigation.privacyPolicyIntent())
        }
    }
}
