/*
 * Click action that, when its activity is non-null, starts BillingStatementActivity with an
 * explicit Intent via startActivitySlideInRight; with a null activity, invoking does nothing.
 */
package mypage.menu

import android.content.Intent
import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.mypage.billingstatement.BillingStatementActivity

class OpenBillingStatementAction(val activity: NetworkErrorActivity?) : () -> Unit {
    override fun invoke() {
        activity?.apply {
            startActivitySlideInRight(
                Intent(
                    this,
                    BillingStatementActivity::class.java
                )
            )

        }
    }
}
