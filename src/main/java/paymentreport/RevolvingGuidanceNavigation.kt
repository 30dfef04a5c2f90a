/*
 * Click handler that opens the revolving payment guidance activity with a slide-in-bottom
 * transition, or starts nothing when activity is null.
 */
package paymentreport

import android.content.Intent
import app.ui2.NetworkErrorActivity
import app.navigation.startActivitySlideInBottom
import jp.co.jaldevik.my.ui.usagestatus.paymentguidance.AboutRevolvingPaymentAndOtherActivity

class RevolvingGuidanceNavigation(
    private val activity: NetworkErrorActivity?
) : () -> Unit {
    override fun invoke() {
        activity?.let {
            it.startActivitySlideInBottom(
                Intent(activity, AboutRevolvingPaymentAndOtherActivity::class.java)
            )
        }
    }
}
