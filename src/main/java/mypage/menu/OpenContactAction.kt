/*
 * Opens navigation.contactIntent via startActivitySlideInBottom; a null activity makes invoke do
 * nothing.
 */
package mypage.menu

import app.navigation.startActivitySlideInBottom
import app.ui2.NetworkErrorActivity

class OpenContactAction(val activity: NetworkErrorActivity?) : () -> Unit {
    override fun invoke() {
        activity?.apply {
            startActivitySlideInBottom(navigation.contactIntent())
        }
    }
}
