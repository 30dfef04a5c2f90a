/*
 * Starts SydeNixAnnotationActivity sliding in from the bottom, with the held NetworkErrorActivity
 * as intent context and starter; when that activity is null, invoking it does nothing.
 */
package app.cardusage2

import android.content.Intent
import app.navigation.startActivitySlideInBottom
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.safetysetting.sydenix.SydeNixAnnotationActivity
import kotlin.jvm.internal.Lambda

class NavigateToRestrictionAnnotationAction(
    private val navigator: NetworkErrorActivity?,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val navigator = navigator
        if (navigator != null) {
            val intent = Intent(navigator, SydeNixAnnotationActivity::class.java)
            navigator.startActivitySlideInBottom(intent)
        }
    }
}
