/*
 * Starts navigation.termsIntent with startActivitySlideInRight; when activity is null, nothing
 * happens.
 */
package mypage.menu

import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity

class OpenTermsAction( val activity: NetworkErrorActivity?) : () -> Unit {
    override fun invoke() {
        activity?.apply {
            startActivitySlideInRight(navigation.termsIntent())
        }
    }
}
