/*
 * Logs a "login" event through FirebaseAnalytics, using the Bundle read from p4.bj_2(7, null).e as
 * its parameters.
 */
package analytics2

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class LoginEventLogger(
    private val analytics: FirebaseAnalytics
) : analytics2.FirebaseService {
    override fun logLogin() {
        val params: Bundle = p4.bj_2(7, null).e as Bundle
        analytics.a.c(null, "login", params, false, true, null)
    }
}
