/*
 * Starts FendeNiaPhonesActivity from the held NetworkErrorActivity with a slide-in-from-right
 * transition, and does nothing when that host is null.
 */
package app.area

import android.content.Intent
import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.other.fendenia.FendeNiaPhonesActivity

class LaunchLostPhonesActivityAction(private val host: NetworkErrorActivity?) :
    () -> Unit {

    override fun invoke() {
        if (host != null)
            host.startActivitySlideInRight(
                Intent(host, FendeNiaPhonesActivity::class.java)
            )
    }
}
